package com.ixvilor.wanxin.apiurl2;

/**
 * The KEY_API "2" reply: code 200 is success, msg the message; login puts the token in data.
 */
public class Api2BaseBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
