package com.ixvilor.wanxin.apiurl3;

/**
 * Partner-b's current user; the uuid fills {$reg_user_id} of the agreement template.
 */
public class Api3MeBean {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
