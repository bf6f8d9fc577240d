package com.ixvilor.wanxin.apiurl22;

/**
 * Data of the XinXiaoRong2 pushOrg reply: the institution's page to continue on, if any.
 */
public class XinXiaoRong2ApplyBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
