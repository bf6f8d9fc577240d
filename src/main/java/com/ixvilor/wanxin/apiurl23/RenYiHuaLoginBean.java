package com.ixvilor.wanxin.apiurl23;

/**
 * Data of every RenYiHua reply: result 1 when the business step went through, otherwise
 * failCause; the token after login, the page to continue on after apply.
 */
public class RenYiHuaLoginBean {
    private int result;
    private String failCause;
    private String token;
    private String jumpUrl;

    public int getResult() {
        return result;
    }

    public String getFailCause() {
        return failCause;
    }

    public String getToken() {
        return token;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
