package com.ixvilor.wanxin.apiurl3;

/**
 * Request body of the partner-b calls: phone and code (with the device's OAID as identification)
 * at login; the filled agreement text, plan id and info id when a product is pushed.
 */
public class Api3Body {
    private String phone;
    private String code;
    private String identification;
    private String content;
    private String plan_id;
    private String info_id;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }
}
