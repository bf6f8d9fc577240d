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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
