package com.ixvilor.wanxin.bean;

/**
 * Login reply of the KEY_API "3" partner: code 200 is success, msg the message. The screen keeps
 * the phone as its token, so nothing else is read.
 */
public class ApiLoginBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
