package com.ixvilor.wanxin.apiurl22;

import java.util.List;

/**
 * XinXiaoRong2 matched products; the product screen reads a list of DataDTO from its "product"
 * extra and offers the first.
 */
public class XinXiaoRong2ProductBean {

    public static class DataDTO {
        private String id;
        private String name;
        private List<ProtocolListDTO> protocolList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProtocolListDTO> getProtocolList() {
            return protocolList;
        }

        /** An agreement: its name and page address. */
        public static class ProtocolListDTO {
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
