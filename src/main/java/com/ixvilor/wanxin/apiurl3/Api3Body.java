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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }
}
