package com.ixvilor.wanxin.apiurl4;

/**
 * Request body of the QHT calls: the encrypted phone, SMS code and login type at login, the plan
 * id at confirm.
 */
public class ApiQHTBody {
    private String phone;
    private String vcode;
    private String type;
    private String planId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
