package com.ixvilor.wanxin.bean;

import java.util.List;

/**
 * JiDaiHttpPost.jidaiapigetjg's reply, not wrapped in BaseBean: code (200 success, 401 log in
 * again), msg, data the institutions matched to the user's profile (may be empty). apiType is the
 * institution's id that jidaiapisendProduct sends back in apiTypeList.
 */
public class JiGouListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One institution.
     */
    public static class DataBean {
        private String apiType;
        private String name;
        private String amount;
        private String rate;

        public String getApiType() {
            return apiType;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getRate() {
            return rate;
        }
    }
}
