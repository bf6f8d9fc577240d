package com.ixvilor.wanxin.apiurl6;

import java.util.List;

/**
 * A list reply of the app-api host (code 0 success, msg, data): bound bank cards, supported banks
 * or loan orders.
 */
public class OrderBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card, bank or loan order; each list fills the fields of its kind.
     */
    public static class DataBean {
        private String cardNo;
        private String bankCode;
        private String userBankMobile;
        private String partnerCode;
        private String loanApplyId;
        private String amount;

        public String getCardNo() {
            return cardNo;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getUserBankMobile() {
            return userBankMobile;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getLoanApplyId() {
            return loanApplyId;
        }

        public String getAmount() {
            return amount;
        }
    }
}
