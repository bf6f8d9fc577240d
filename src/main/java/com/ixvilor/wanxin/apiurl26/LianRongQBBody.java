package com.ixvilor.wanxin.apiurl26;

/**
 * Request body of LianRongQB: phone and code for the SMS login, token with an application id and
 * chosen item ids, or the AES-encrypted profile in data.
 */
public class LianRongQBBody {
    private String phone;
    private String code;
    private String token;
    private String id;
    private String data;
    private String[] item_ids;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String[] getItem_ids() {
        return item_ids;
    }

    public void setItem_ids(String[] item_ids) {
        this.item_ids = item_ids;
    }
}
