/*
 * Request holder with setters only: each stores its argument as given, and nothing resets a field.
 * One instance reused across calls therefore resends every field an earlier call set, while a
 * fresh instance per call sends just that call's fields. String fields start as null and the two
 * ints as 0.
 */
package com.ixvilor.wanxin.apiurl6;

/**
 * Request body of the app-api calls (NewJiDaiHttpPost): login, loan, bank card, face auth,
 * contract and repay fields. Only the fields a call sets are sent (Gson leaves out nulls; the ints
 * scene and bizType go as 0 when unset).
 */
public class NewJiDaiBody {
    /**
     * One of three phone fields, together with userBankMobile and bankMobile. Each goes out under
     * its own name, so setting one leaves the others empty.
     */
    private String mobile;
    private int scene;
    /**
     * code and smsCode are separate fields; a value set in one is not sent under the other.
     */
    private String code;
    private String appId;
    private String channelId;
    private String oaid;
    private String partnerCode;
    /**
     * Amount and period fields are strings sent exactly as the caller formatted them; nothing here
     * parses, rounds or checks them.
     */
    private String amount;
    private String totalPeriod;
    private String repayType;
    private String applyNo;
    private String userRealName;
    private String cardNo;
    private String userBankMobile;
    private String bankName;
    private String bankLogo;
    private String bankCode;
    /**
     * memFlowNo, loanApplyNo, creditApplyId, period, smsSerialNumber, certifyId, loanApplyId,
     * repayApplyNo, repayAmount and repayApplyId share their names and String type with PageBean
     * fields. A value read from a reply can therefore be set here unchanged for the next call.
     */
    private String memFlowNo;
    private String smsCode;
    private String loanApplyNo;
    private String creditApplyId;
    private String period;
    private String purpose;
    private String bankMobile;
    private String smsSerialNumber;
    private String payCardNo;
    private String metaInfo;
    private String certifyId;
    private String loanApplyId;
    private String partnerUserOpenid;
    private String repayApplyNo;
    private String repayAmount;
    private String repayApplyId;
    /**
     * Like scene, this is an int with no unset state, so the body always carries a number for it.
     */
    private int bizType;
    private String currentVersionCode;
    private String platform;

    /**
     * Passing null clears a value set earlier, and that field then drops out of the body again.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setUserBankMobile(String userBankMobile) {
        this.userBankMobile = userBankMobile;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setMemFlowNo(String memFlowNo) {
        this.memFlowNo = memFlowNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setLoanApplyNo(String loanApplyNo) {
        this.loanApplyNo = loanApplyNo;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setSmsSerialNumber(String smsSerialNumber) {
        this.smsSerialNumber = smsSerialNumber;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public void setPartnerUserOpenid(String partnerUserOpenid) {
        this.partnerUserOpenid = partnerUserOpenid;
    }

    public void setRepayApplyNo(String repayApplyNo) {
        this.repayApplyNo = repayApplyNo;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setRepayApplyId(String repayApplyId) {
        this.repayApplyId = repayApplyId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCurrentVersionCode(String currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
