package com.ixvilor.wanxin.apiurl25;

/**
 * Request body of JiYong: the plain JSON that map() encrypts (mobile, code), also posted as is to testencrypt.
 */
public class JiYongBody {
    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
