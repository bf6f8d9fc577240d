package com.ixvilor.wanxin.apiurl14;

/**
 * YouYi's matched product: the product screen gets one DataDTO in its "product" extra.
 */
public class YouYiProductBean {

    public static class DataDTO {
        private String productName;
        private String companyName;

        public String getProductName() {
            return productName;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
