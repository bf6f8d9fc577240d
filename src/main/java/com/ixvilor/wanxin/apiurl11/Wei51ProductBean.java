/*
 * Read-only model of one matched Wei51 product: its name, its company and the agreements shown
 * before applying, each with a name and a URL.
 */
package com.ixvilor.wanxin.apiurl11;

import java.util.List;

/**
 * Wei51's matched product: the product screen gets one DataDTO in its "product" extra.
 */
public class Wei51ProductBean {

    public static class DataDTO {
        private String productName;
        private String companyName;
        /**
         * Left null if the reply has no protocolList, so readers should check for null before
         * looping over it.
         */
        private List<ProtocolListDTO> protocolList;

        public String getProductName() {
            return productName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<ProtocolListDTO> getProtocolList() {
            return protocolList;
        }

        /**
         * One agreement: protocolName is the label to show and protocolUrl is the page to open.
         */
        public static class ProtocolListDTO {
            private String protocolName;
            private String protocolUrl;

            public String getProtocolName() {
                return protocolName;
            }

            public String getProtocolUrl() {
                return protocolUrl;
            }
        }
    }
}
