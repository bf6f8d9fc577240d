package com.ixvilor.wanxin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One province of the bundled list assets/province.json:
 * {"name": "...", "city": [{"name": "...", "area": ["..."]}]}. The areas are not read.
 */
public class NewCityBean {
    private String name;
    @SerializedName("city")
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
