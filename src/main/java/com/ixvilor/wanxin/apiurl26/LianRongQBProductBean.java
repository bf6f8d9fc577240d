package com.ixvilor.wanxin.apiurl26;

import java.util.List;

/**
 * LianRongQB's product reply: status (0 success), msg, and the matched products in data.
 */
public class LianRongQBProductBean {
    private int status;
    private String msg;
    private List<DataDTO> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String item_id;
        private String productName;
        private List<ProtocolListDTO> protocolList;

        public String getItem_id() {
            return item_id;
        }

        public String getProductName() {
            return productName;
        }

        public List<ProtocolListDTO> getProtocolList() {
            return protocolList;
        }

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
