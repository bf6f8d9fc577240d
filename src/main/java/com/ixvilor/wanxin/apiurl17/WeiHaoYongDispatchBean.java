package com.ixvilor.wanxin.apiurl17;

/**
 * Reply of the WeiHaoYong confirm (dispatch) call; code 0 means dispatched.
 */
public class WeiHaoYongDispatchBean {
    private int code;

    public int getCode() {
        return code;
    }
}
