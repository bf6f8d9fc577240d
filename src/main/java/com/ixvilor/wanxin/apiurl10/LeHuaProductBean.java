package com.ixvilor.wanxin.apiurl10;

/**
 * LeHua's matched product: the product screen gets one DataDTO in its "product" extra.
 */
public class LeHuaProductBean {

    public static class DataDTO {
        private String productName;
        // A single agreement, not a list, despite the name.
        private AgreementListDTO agreement_list;

        public String getProductName() {
            return productName;
        }

        public AgreementListDTO getAgreement_list() {
            return agreement_list;
        }

        public static class AgreementListDTO {
            private String title;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
