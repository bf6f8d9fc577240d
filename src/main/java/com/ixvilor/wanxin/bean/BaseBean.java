package com.ixvilor.wanxin.bean;

/**
 * The common reply envelope. Backends name their result and message differently: code with msg or
 * message, status with info, rspCode with rspMsg; each client reads its own pair.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private String message;
    private int status;
    private String info;
    private int rspCode;
    private String rspMsg;
    private T data;
    // LianRongQB (KEY_API 28) answers its login token at the top level
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
