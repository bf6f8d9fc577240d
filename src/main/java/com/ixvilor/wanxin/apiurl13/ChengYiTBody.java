package com.ixvilor.wanxin.apiurl13;

import java.util.List;

/**
 * apply's body: the chosen plans, each by organisation and plan id.
 */
public class ChengYiTBody {
    private List<ProductBean> list;

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public static class ProductBean {
        private String orgId;
        private String planId;

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }
    }
}
