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

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOnly() {
        return only;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public int getAb() {
        return ab;
    }

    public void setAb(int ab) {
        this.ab = ab;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheckCurrentCityRes() {
        return checkCurrentCityRes;
    }

    public void setCheckCurrentCityRes(boolean checkCurrentCityRes) {
        this.checkCurrentCityRes = checkCurrentCityRes;
    }

    public String getH5BiaodanDay() {
        return h5BiaodanDay;
    }

    public void setH5BiaodanDay(String h5BiaodanDay) {
        this.h5BiaodanDay = h5BiaodanDay;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }
}
