package com.ixvilor.wanxin.apiurl5;

import java.util.List;

/**
 * The KEY_API "7" products. ApiProductActivity reads a list of DataDTO from its "product" extra:
 * the first one's name, plan id and user protocols (their link is in protocolValue).
 */
public class WYProductBean {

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
