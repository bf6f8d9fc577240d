package com.ixvilor.wanxin.apiurl6;

import java.util.List;

/**
 * The user's contracts (usercontracts): code (0 success), msg, data a list of name and url.
 */
public class XieYiBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One contract: its title and the page that shows it.
     */
    public static class DataBean {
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
