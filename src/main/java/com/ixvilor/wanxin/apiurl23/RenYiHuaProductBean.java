package com.ixvilor.wanxin.apiurl23;

import java.util.List;

/**
 * RenYiHua matched products; the product screen reads a list of ProductListDTO from its "product"
 * extra and offers the first, applying by its tag.
 */
public class RenYiHuaProductBean {

    public static class ProductListDTO {
        private String tag;
        private String productName;
        private List<ProtocolListDTO> protocolList;

        public String getTag() {
            return tag;
        }

        public String getProductName() {
            return productName;
        }

        public List<ProtocolListDTO> getProtocolList() {
            return protocolList;
        }

        /** An agreement: its name and page address. */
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
