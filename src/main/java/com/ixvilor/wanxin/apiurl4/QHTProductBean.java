package com.ixvilor.wanxin.apiurl4;

import java.util.List;

/**
 * The KEY_API "6" products. ApiProductActivity reads a list of DataDTO from its "product" extra:
 * the first one's name, plan id and user protocols.
 */
public class QHTProductBean {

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
