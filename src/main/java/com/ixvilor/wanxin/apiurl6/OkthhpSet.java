/*
 * One shared builder for the jidaiapi host, created at class load; the private constructor leaves
 * getCrazyCionWangChuShi as the only way to reach it.
 */
package com.ixvilor.wanxin.apiurl6;

/**
 * The jidaiapi host's service builder.
 */
public class OkthhpSet extends com.ixvilor.wanxin.url.OkthhpSet {
    private static final OkthhpSet INSTANCE = new OkthhpSet();

    private OkthhpSet() {
        super("https://api.jidai.example/");
    }

    public static OkthhpSet getCrazyCionWangChuShi() {
        return INSTANCE;
    }
}
