package com.ixvilor.wanxin.apiurl6;

/**
 * repay-check-partner's reply: code (0 success), msg, and in data the partner's repayment page.
 */
public class LYXUrlBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
