package com.ixvilor.wanxin.apiurl24;

/**
 * Request body of the XinKeTong calls: mobile and code at login. At apply the product screen
 * takes it from its "body" extra, clears md5Mobile and sets the plain mobile.
 */
public class XinKeTongBody {
    private String mobile;
    private String md5Mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMd5Mobile(String md5Mobile) {
        this.md5Mobile = md5Mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
