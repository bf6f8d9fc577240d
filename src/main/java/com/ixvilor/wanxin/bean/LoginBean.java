/*
 * It has only getters, and the app's Gson parsing fills the fields. Any field missing from a
 * backend's reply keeps its default of null, 0 or false, so each reader checks the field its own
 * backend fills.
 */
package com.ixvilor.wanxin.bean;

/**
 * The data of a login or status reply: the token under each backend's own name, and the flags the screens route on.
 */
public class LoginBean {
    private String token;
    private String access_token;
    private String only;
    private String licence;
    private String apiType;
    /**
     * ab and status are ints, so an absent value reads as 0, and a caller cannot tell it apart
     * from a 0 the backend sent.
     */
    private int ab;
    private int status;
    private boolean checkCurrentCityRes;
    private String h5BiaodanDay;
    private String channel_code;
    private String content;
    private String channelToken;

    public String getToken() {
        return token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOnly() {
        return only;
    }

    public String getLicence() {
        return licence;
    }

    public String getApiType() {
        return apiType;
    }

    public int getAb() {
        return ab;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheckCurrentCityRes() {
        return checkCurrentCityRes;
    }

    public String getH5BiaodanDay() {
        return h5BiaodanDay;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getContent() {
        return content;
    }

    public String getChannelToken() {
        return channelToken;
    }
}
