package com.ixvilor.wanxin.apiurl6;

/**
 * The data of the app-api replies wrapped in BaseBean (code 0 success, msg): the step or state
 * (status), the ids the server issues that later calls send back (certifyId for face-auth query,
 * memFlowNo for bank-card-auth, loanApplyNo/creditApplyId for detect, smsSerialNumber for the SMS
 * checks, loanApplyId, repayApplyNo for repay detect/submit, repayApplyId for repay-result) and the
 * amounts of a loan or repayment.
 */
public class PageBean {
    private String status;
    private String certifyId;
    private String memFlowNo;
    private String smsSerialNumber;
    private String loanApplyNo;
    private String loanApplyId;
    private String creditApplyId;
    private String repayApplyNo;
    private String repayApplyId;
    private String period;
    private String repayAmount;

    public String getStatus() {
        return status;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public String getMemFlowNo() {
        return memFlowNo;
    }

    public String getSmsSerialNumber() {
        return smsSerialNumber;
    }

    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public String getRepayApplyNo() {
        return repayApplyNo;
    }

    public String getRepayApplyId() {
        return repayApplyId;
    }

    public String getPeriod() {
        return period;
    }

    public String getRepayAmount() {
        return repayAmount;
    }
}
