package com.ixvilor.wanxin.apiurl11;

/**
 * The loan application sent with apply. The product screen gets it as JSON in its "body" extra.
 */
public class Wei51Body {
    private String name;
    private String idcard;
    private long amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
