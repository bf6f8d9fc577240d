package com.ixvilor.wanxin.apiurl21;

import java.util.List;

/**
 * Reply of the area list (api/main/getAreas): code 200 and msg, data the provinces with their
 * cities and each city's areas.
 */
public class XinHuaDaiCityBean {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /** A province. */
    public static class DataDTO {
        private List<CityDTO> city;

        public List<CityDTO> getCity() {
            return city;
        }

        /** A city and its areas. */
        public static class CityDTO {
            private List<String> area;

            public List<String> getArea() {
                return area;
            }
        }
    }
}
