/*
 * Text-only holder: every field has a setter, and all but name, idCardNo, cityOfWork and revenue
 * also have a getter. No value is checked or converted, so the body carries exactly what the form
 * set.
 */
package com.ixvilor.wanxin.apiurl7;

/**
 * The KEY_API "9" profile that ZuiXinInfoActivity fills and info submits. Every value is text:
 * the option codes of the form (assets "1" owned, "0" not), the work city's name and code from
 * getCityList, the loan amount in yuan.
 */
public class Api7Body {
    private String name;
    private String idCardNo;
    /**
     * cityOfWork and cityOfWorkCode are set separately and never kept in step here, so a form that
     * changes one must change the other to match the same getCityList entry.
     */
    private String cityOfWork;
    private String cityOfWorkCode;
    private String revenue;
    private String zhima;
    private String education;
    /**
     * Kept as text, so an amount of 20000 yuan is stored and sent as the string "20000", with no
     * parsing or range check.
     */
    private String loanAmount;
    private String loanUse;
    private String loanLimit;
    private String profession;
    private String reservedFunds;
    private String socialSecurity;
    /**
     * The asset flags accept any string; a value other than the "1"/"0" codes would be stored and
     * sent unchanged.
     */
    private String car;
    private String house;
    private String creditCard;
    private String insurance;

    /**
     * Each setter overwrites the field with its argument, null included; a field never set stays
     * null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setCityOfWork(String cityOfWork) {
        this.cityOfWork = cityOfWork;
    }

    public String getCityOfWorkCode() {
        return cityOfWorkCode;
    }

    public void setCityOfWorkCode(String cityOfWorkCode) {
        this.cityOfWorkCode = cityOfWorkCode;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getZhima() {
        return zhima;
    }

    public void setZhima(String zhima) {
        this.zhima = zhima;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public String getLoanLimit() {
        return loanLimit;
    }

    public void setLoanLimit(String loanLimit) {
        this.loanLimit = loanLimit;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getReservedFunds() {
        return reservedFunds;
    }

    public void setReservedFunds(String reservedFunds) {
        this.reservedFunds = reservedFunds;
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
