/*
 * Holder of LianRongQB replies. One shape serves both the match list in data and the id returned
 * by postApply, so either part may be unset depending on the call.
 */
package com.ixvilor.wanxin.apiurl26;

import java.util.List;

/**
 * LianRongQB's product reply: status (0 success), msg, the matched products in data, and from
 * postApply the application id that getMatchList and postItem take.
 */
public class LianRongQBProductBean {
    /**
     * A reply without this key leaves it at 0, the same value that means success.
     */
    private int status;
    private String msg;
    private List<DataDTO> data;
    private String id;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public static class DataDTO {
        /**
         * Kept as a String; LianRongQBBody sends chosen ids as a String[] in item_ids.
         */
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
