package com.ixvilor.wanxin.apiurl;

/**
 * Reply of the KEY_API "3" application push: code 200 is success, msg the message.
 */
public class AnXinProductBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
