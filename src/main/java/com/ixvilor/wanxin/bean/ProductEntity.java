package com.ixvilor.wanxin.bean;

/**
 * One product row of the product list. Fields are public; the list screen sets them directly.
 * imgUrl holds a drawable resource id as text.
 */
public class ProductEntity {
    public String name;
    public int moneyMax;
    public int rateType;
    public String rateMin;
    public int success;
    public String loanNum;
    public int dayMin;
    public int dayMax;
    public int productId;
    public String adver;
    public String url;
    public String imgUrl;

    public ProductEntity(String name) {
        this.name = name;
    }
}
