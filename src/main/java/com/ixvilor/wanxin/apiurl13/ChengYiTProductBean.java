package com.ixvilor.wanxin.apiurl13;

/**
 * ChengYiT's matched plans: the product screen gets a JSON array of DataDTO in its "product" extra.
 */
public class ChengYiTProductBean {

    public static class DataDTO {
        private String productName;
        private String companyName;
        private String uid;
        private String orgId;
        private String planId;

        public String getProductName() {
            return productName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getUid() {
            return uid;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPlanId() {
            return planId;
        }
    }
}
