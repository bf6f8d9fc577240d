package com.ixvilor.wanxin.bean;

import java.util.List;

/**
 * The data of JiDaiHttpPost.jidaiapiproductList: the loan products in list.
 */
public class ProductListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One product; id is what productDetail and getProductUrl take.
     */
    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
