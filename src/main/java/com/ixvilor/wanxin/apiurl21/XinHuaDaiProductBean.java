package com.ixvilor.wanxin.apiurl21;

/**
 * A XinHuaDai matched product; the product screen reads one DataDTO from its "product" extra.
 */
public class XinHuaDaiProductBean {

    public static class DataDTO {
        private String productName;
        private AgreementListDTO agreement_list;

        public String getProductName() {
            return productName;
        }

        public AgreementListDTO getAgreement_list() {
            return agreement_list;
        }

        /** The product's one agreement: its title and page link. */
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
