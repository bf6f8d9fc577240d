package com.ixvilor.wanxin.apiurl2;

/**
 * Request body for the KEY_API "2" partner: phone, type ("2" for its SMS login) and code at login;
 * productId for the record and apply calls.
 */
public class Api2Body {
    private String phone;
    private String type;
    private String code;
    private int productId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
