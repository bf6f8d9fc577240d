/*
 * Read-only holder of JiYong's product reply, filled by JSON deserialization through field names,
 * with the product nested in DataDTO and its agreements as name and url pairs.
 */
package com.ixvilor.wanxin.apiurl25;

import java.util.List;

/**
 * JiYong's product reply: code (200 success), msg, and the matched product in data.
 */
public class JiYongProductBean {
    /**
     * Stays 0 when the reply lacks this key, which does not equal 200.
     */
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String productName;
        /**
         * Null, not empty, when the key is absent.
         */
        private List<AgreementsDTO> agreements;

        public String getProductName() {
            return productName;
        }

        public List<AgreementsDTO> getAgreements() {
            return agreements;
        }

        public static class AgreementsDTO {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
