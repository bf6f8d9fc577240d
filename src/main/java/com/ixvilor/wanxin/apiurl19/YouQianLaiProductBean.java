/*
 * Holds a parsed matched-product reply that is read through getters. Nothing in these classes
 * assigns a field except MayAuthProduct.setType, so every value stays at its default until filled
 * from the reply. Strings and lists start as null and the int type starts as 0.
 */
package com.ixvilor.wanxin.apiurl19;

import java.util.List;

/**
 * The YouQianLai matched product (the product screen's "product" extra): the main product with its
 * protocols, an optional partner product (thirdpartyType "7") and extra products the user may add.
 */
public class YouQianLaiProductBean {
    /**
     * The whole reply sits under data, and getData returns null unless the reply filled it.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * The main product: its identifiers, name and company, plus one partner block and lists of own
     * protocols and extra products.
     */
    public static class DataDTO {
        private String id;
        private String serialNo;
        private String productName;
        private String productCompany;
        /**
         * Kept as a string, so compare it as text, for example "7".equals(getThirdpartyType()),
         * not as a number.
         */
        private String thirdpartyType;
        /**
         * A single object rather than a list, so a product carries at most one partner block.
         */
        private YqlWholeProcessBumpVODTO yqlWholeProcessBumpVO;
        /**
         * Like every list here, this is null rather than empty when the reply leaves it out.
         */
        private List<ProtocolsDTO> protocols;
        /**
         * These entries are the only mutable part of this bean: setType changes an entry in place,
         * so the same list also records which extras the user picked.
         */
        private List<MayAuthProduct> mayAuthProductList;

        public String getId() {
            return id;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductCompany() {
            return productCompany;
        }

        public String getThirdpartyType() {
            return thirdpartyType;
        }

        public YqlWholeProcessBumpVODTO getYqlWholeProcessBumpVO() {
            return yqlWholeProcessBumpVO;
        }

        public List<ProtocolsDTO> getProtocols() {
            return protocols;
        }

        public List<MayAuthProduct> getMayAuthProductList() {
            return mayAuthProductList;
        }

        /** The partner's product, company and agreements. */
        public static class YqlWholeProcessBumpVODTO {
            private String partnerProductName;
            private String partnerCompanyName;
            private List<PartnerProtocolDTO> partnerProtocolList;

            public String getPartnerProductName() {
                return partnerProductName;
            }

            public String getPartnerCompanyName() {
                return partnerCompanyName;
            }

            public List<PartnerProtocolDTO> getPartnerProtocolList() {
                return partnerProtocolList;
            }
        }

        /** One of the product's own protocols; its text is fetched by id. */
        public static class ProtocolsDTO {
            /**
             * The value to pass as the "id" query of the protocol call in YouQianLaiHttpUrl.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** A partner agreement: its name and page address. */
        public static class PartnerProtocolDTO {
            /**
             * This type is reused by YqlWholeProcessBumpVODTO and MayAuthProduct, so both partner
             * lists parse the same name and url keys.
             */
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /** An extra product; type 1 means the user includes it in the apply. */
        public static class MayAuthProduct {
            /**
             * Repeats the main product's fields and carries the partner name, company and
             * agreements directly on the entry instead of in a nested partner block.
             */
            private String id;
            private String productName;
            private String productCompany;
            private String thirdpartyType;
            private String partnerProductName;
            private String partnerCompanyName;
            private List<PartnerProtocolDTO> partnerProtocolList;
            /**
             * This is a primitive int, so an entry whose reply lacks type reads as 0, which is not
             * the included value 1.
             */
            private int type;

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductCompany() {
                return productCompany;
            }

            public String getThirdpartyType() {
                return thirdpartyType;
            }

            public String getPartnerProductName() {
                return partnerProductName;
            }

            public String getPartnerCompanyName() {
                return partnerCompanyName;
            }

            public List<PartnerProtocolDTO> getPartnerProtocolList() {
                return partnerProtocolList;
            }

            public int getType() {
                return type;
            }

            /**
             * Changes this entry in place, so anything holding the same list sees the new value.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
