package com.ixvilor.wanxin.apiurl6;

/**
 * A yes/no reply of the app-api host: code (0 success), msg, data true or false.
 */
public class TrueBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
