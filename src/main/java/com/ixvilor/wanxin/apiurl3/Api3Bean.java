package com.ixvilor.wanxin.apiurl3;

/**
 * Partner-b's reply to a code request and to a login: the token sits at the top level. Refusals
 * come as an HTTP error whose body carries "error".
 */
public class Api3Bean {
    private String token;

    public String getToken() {
        return token;
    }
}
