/*
 * One request body shared by the four TianXiaFenQi calls; each call sets only its own group of
 * fields, and the rest stay null.
 */
package com.ixvilor.wanxin.apiurl27;

import java.util.List;

/**
 * Request body of TianXiaFenQi: phone and code for the SMS login; the loan profile (name and ID
 * number RSA-encrypted) for info; applyId and productId for apply.
 */
public class TianXiaFenQiBody {
    /**
     * phoneCode sets phone alone; registerPhoneCode sets phone and code.
     */
    private String phone;
    private String code;
    /**
     * These carry ciphertext, not plain text. RSA with PKCS#1 padding limits the input to the key
     * size in bytes minus 11, counted in UTF-8 bytes, where a Chinese character takes 3.
     * RsaUtils.encrypt returns Base64.DEFAULT text, which contains line breaks.
     */
    private String realName;
    private String idCard;
    private String gpsCityName;
    /**
     * All profile fields are Strings, amounts and periods included, and they have getters so a
     * caller can read back what it filled.
     */
    private String credit;
    private String jdIous;
    private String antCreditPay;
    private String loanAmount;
    private String loanPeriod;
    private List<String> assets;
    /**
     * Same names as applyId and productId in TianXiaFenQiProductBean.DataDTO, which the info reply
     * carries.
     */
    private String applyId;
    private String productId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getGpsCityName() {
        return gpsCityName;
    }

    public void setGpsCityName(String gpsCityName) {
        this.gpsCityName = gpsCityName;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getJdIous() {
        return jdIous;
    }

    public void setJdIous(String jdIous) {
        this.jdIous = jdIous;
    }

    public String getAntCreditPay() {
        return antCreditPay;
    }

    public void setAntCreditPay(String antCreditPay) {
        this.antCreditPay = antCreditPay;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setAssets(List<String> assets) {
        this.assets = assets;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
