package com.ixvilor.wanxin.apiurl6;

/**
 * Request body of the app-api calls (NewJiDaiHttpPost): login, loan, bank card, face auth,
 * contract and repay fields. Only the fields a call sets are sent (Gson leaves out nulls; the ints
 * scene and bizType go as 0 when unset).
 */
public class NewJiDaiBody {
    private String mobile;
    private int scene;
    private String code;
    private String appId;
    private String channelId;
    private String oaid;
    private String partnerCode;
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
    private int bizType;
    private String currentVersionCode;
    private String platform;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserBankMobile() {
        return userBankMobile;
    }

    public void setUserBankMobile(String userBankMobile) {
        this.userBankMobile = userBankMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getMemFlowNo() {
        return memFlowNo;
    }

    public void setMemFlowNo(String memFlowNo) {
        this.memFlowNo = memFlowNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    public void setLoanApplyNo(String loanApplyNo) {
        this.loanApplyNo = loanApplyNo;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getSmsSerialNumber() {
        return smsSerialNumber;
    }

    public void setSmsSerialNumber(String smsSerialNumber) {
        this.smsSerialNumber = smsSerialNumber;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public String getPartnerUserOpenid() {
        return partnerUserOpenid;
    }

    public void setPartnerUserOpenid(String partnerUserOpenid) {
        this.partnerUserOpenid = partnerUserOpenid;
    }

    public String getRepayApplyNo() {
        return repayApplyNo;
    }

    public void setRepayApplyNo(String repayApplyNo) {
        this.repayApplyNo = repayApplyNo;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getRepayApplyId() {
        return repayApplyId;
    }

    public void setRepayApplyId(String repayApplyId) {
        this.repayApplyId = repayApplyId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(String currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
