/*
 * Reply shape for both info and apply. It has code and msg at the top level, then DataDTO with the
 * application ids and an agreements block. That block splits into a default list and a separate
 * third-party list.
 */
package com.ixvilor.wanxin.apiurl27;

import java.util.List;

/**
 * TianXiaFenQi's reply to info and apply: code (200 success), msg, and the application with its
 * matched product (productId null when nothing matched) and agreements.
 */
public class TianXiaFenQiProductBean {
    /**
     * Stays 0 if the key is missing, which is not 200.
     */
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String applyId;
        /**
         * Same name as the productId field of TianXiaFenQiBody that apply sends.
         */
        private String productId;
        private String apiAlias;
        private AgreementsDTO agreements;

        public String getApplyId() {
            return applyId;
        }

        public String getProductId() {
            return productId;
        }

        public String getApiAlias() {
            return apiAlias;
        }

        public AgreementsDTO getAgreements() {
            return agreements;
        }

        public static class AgreementsDTO {
            /**
             * This list and ThirdAgreementDTO.agreements both hold DefaultAgreementsDTO items, so
             * one item type can display both; either list is null if its key is absent.
             */
            private List<DefaultAgreementsDTO> defaultAgreements;
            private ThirdAgreementDTO thirdAgreement;

            public List<DefaultAgreementsDTO> getDefaultAgreements() {
                return defaultAgreements;
            }

            public ThirdAgreementDTO getThirdAgreement() {
                return thirdAgreement;
            }

            public static class DefaultAgreementsDTO {
                private String contractName;
                private String contractUrl;

                public String getContractName() {
                    return contractName;
                }

                public String getContractUrl() {
                    return contractUrl;
                }
            }

            /** The lending institution's own agreements, in the same item shape. */
            public static class ThirdAgreementDTO {
                /**
                 * Null, not empty, when the key is absent.
                 */
                private List<DefaultAgreementsDTO> agreements;

                public List<DefaultAgreementsDTO> getAgreements() {
                    return agreements;
                }
            }
        }
    }
}
