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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setItem_ids(String[] item_ids) {
        this.item_ids = item_ids;
    }
}
