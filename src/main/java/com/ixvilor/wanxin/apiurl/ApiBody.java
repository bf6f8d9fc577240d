/*
 * One mutable request object serves all three ApiHttpUrl calls. The caller sets only the fields
 * its request needs, and any field left unset stays null. phoneNum, code and ip carry the code and
 * login requests. The province and city names and the profile codes make up the pushed
 * application.
 */
package com.ixvilor.wanxin.apiurl;

/**
 * Request body for the KEY_API "3" partner: the code and login requests (phoneNum, code, ip) and
 * the applicant profile that pushproduct sends (the info form fills the profile codes).
 */
public class ApiBody {
    /**
     * The partner identifies the user by this field, so the push needs it as well as the code and
     * login requests.
     */
    private String phoneNum;
    private String code;
    private String ip;
    /**
     * Province and city travel as names, not region codes.
     */
    private String provinceName;
    private String cityName;
    /**
     * Occupation and the seven asset fields after newSesameSeed have getters as well as setters,
     * so values set on them can be read back. The other fields can only be written from Java.
     */
    private String occupation;
    /**
     * Only settable, like the location and login fields.
     */
    private String newSesameSeed;
    private String accumulation;
    private String socialSecurity;
    private String car;
    private String house;
    private String whiteStripe;
    private String creditCard;
    private String insurance;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setNewSesameSeed(String newSesameSeed) {
        this.newSesameSeed = newSesameSeed;
    }

    public String getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(String accumulation) {
        this.accumulation = accumulation;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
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

    public String getWhiteStripe() {
        return whiteStripe;
    }

    public void setWhiteStripe(String whiteStripe) {
        this.whiteStripe = whiteStripe;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }
}
