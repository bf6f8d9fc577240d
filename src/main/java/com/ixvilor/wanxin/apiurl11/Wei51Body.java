package com.ixvilor.wanxin.apiurl11;

/**
 * The loan application sent with apply. The product screen gets it as JSON in its "body" extra.
 */
public class Wei51Body {
    private String name;
    private String idcard;
    private long amount;
}
