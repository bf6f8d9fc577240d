package com.ixvilor.wanxin.apiurl17;

import java.util.List;

/**
 * A WeiHaoYong matched product; the product screen reads one DataDTO from its "product" extra.
 */
public class WeiHaoYongProductBean {

    public static class DataDTO {
        private String planId;
        private String productName;
        private List<UserProtocolVosDTO> userProtocolVos;

        public String getPlanId() {
            return planId;
        }

        public String getProductName() {
            return productName;
        }

        public List<UserProtocolVosDTO> getUserProtocolVos() {
            return userProtocolVos;
        }

        /** An agreement: its name and the address of its page. */
        public static class UserProtocolVosDTO {
            private String protocolName;
            private String protocolValue;

            public String getProtocolName() {
                return protocolName;
            }

            public String getProtocolValue() {
                return protocolValue;
            }
        }
    }
}
