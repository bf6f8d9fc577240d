package com.ixvilor.wanxin.apiurl2;

/**
 * The KEY_API "2" product. ApiProductActivity reads one DataDTO.ProductDTO from its "product"
 * extra: the id it applies with, the name and the third-party agreement.
 */
public class Api2ProductBean {

    public static class DataDTO {

        public static class ProductDTO {
            private int id;
            private String productName;
            /**
             * Untyped in the reply: a list of XieYiBean1, or an empty string when there is none.
             */
            private Object thirdPartyAgreement;

            public int getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public Object getThirdPartyAgreement() {
                return thirdPartyAgreement;
            }

            public static class XieYiBean1 {
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
