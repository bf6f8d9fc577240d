package com.ixvilor.wanxin.bean;

import java.util.List;

/**
 * JiDai's city list (and the app-api area tree): code (200 from jidaiapi, 0 from app-api), msg,
 * data the provinces, each with its cityList.
 */
public class JiDaiCityBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One province.
     */
    public static class DataBean {
        private String name;
        private List<CityListBean> cityList;

        public String getName() {
            return name;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        /**
         * One city of the province.
         */
        public static class CityListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
