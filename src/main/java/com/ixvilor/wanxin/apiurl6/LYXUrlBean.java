package com.ixvilor.wanxin.apiurl6;

/**
 * repay-check-partner's reply: code (0 success), msg, and in data the partner's repayment page.
 */
public class LYXUrlBean {
    private String data;

    public String getData() {
        return data;
    }
}
