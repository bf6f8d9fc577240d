/*
 * Plain holder that is turned into a request body. It has no logic, and each setter stores its
 * argument as given, so a body sends exactly what callers set and keeps each value until it is
 * overwritten.
 */
package com.ixvilor.wanxin.apiurl6;

import java.util.List;

/**
 * Request body of the jidaiapi calls: the common fields from JiDaiHttpPost.getJiDai(), the login
 * and feedback fields, the profile the info form fills (KEY_API 8; asset flags are "1"/"0") and
 * the institutions picked for sendProduct. Also sent by NewJiDaiHttpPost.jidaisave.
 */
public class JiDaiBody {
    /**
     * Client identity fields; like every String field here, they stay null until set.
     */
    private String channelId;
    private String appId;
    private String version;
    private String androidId;
    private String oaid;
    private String googleId;
    private String pkgName;
    private String phone;
    private String code;
    /**
     * An int, so a body that never sets id still holds 0 rather than nothing.
     */
    private int id;
    private String name;
    private String product;
    private String content;
    /**
     * Stored as the caller's own list, not a copy, so editing that list after setApiTypeList also
     * changes what this body sends.
     */
    private List<String> apiTypeList;
    private String idNum;
    private String province;
    private String city;
    /**
     * Profile answers are all kept as text, and nothing here checks them against the form's option
     * codes.
     */
    private String xinyong;
    private String occupation;
    private String zhima;
    private String gjj;
    private String shebao;
    private String car;
    private String house;
    /**
     * Kept as text as entered; the income is not parsed into a number, so "5000" goes out as the
     * string "5000".
     */
    private String monthIncome;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setApiTypeList(List<String> apiTypeList) {
        this.apiTypeList = apiTypeList;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Only the profile fields from city on have getters. The identity, login and feedback fields
     * above them can be written but not read back.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getXinyong() {
        return xinyong;
    }

    public void setXinyong(String xinyong) {
        this.xinyong = xinyong;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getZhima() {
        return zhima;
    }

    public void setZhima(String zhima) {
        this.zhima = zhima;
    }

    public String getGjj() {
        return gjj;
    }

    public void setGjj(String gjj) {
        this.gjj = gjj;
    }

    public String getShebao() {
        return shebao;
    }

    public void setShebao(String shebao) {
        this.shebao = shebao;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }
}
