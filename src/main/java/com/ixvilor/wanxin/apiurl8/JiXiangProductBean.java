package com.ixvilor.wanxin.apiurl8;

/**
 * JiXiang's matched products. The product screen gets a JSON array of DataDTO in its "product"
 * extra and sends the same array back with apply.
 */
public class JiXiangProductBean {

    public static class DataDTO {
        private String insuranceProductsName;

        public String getInsuranceProductsName() {
            return insuranceProductsName;
        }
    }
}
