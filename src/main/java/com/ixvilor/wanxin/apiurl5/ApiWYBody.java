package com.ixvilor.wanxin.apiurl5;

/**
 * Request body of the WY calls: the encrypted phone and SMS code at login, the plan id at confirm.
 */
public class ApiWYBody {
    private String phone;
    private String vcode;
    private String planId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
