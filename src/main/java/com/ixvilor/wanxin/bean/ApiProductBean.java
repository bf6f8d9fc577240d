package com.ixvilor.wanxin.bean;

import java.util.List;

/**
 * The KEY_API "1" match reply (Api1HttpPost.setinfo): status 1 is success, info the message. data
 * is handed to ApiProductActivity as the "product" extra; its form_id, product_id and step_id
 * identify the submitted form in the protocol and confirm calls.
 */
public class ApiProductBean {
    private int status;
    private String info;
    private DataDTO data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String form_id;
        private MatchInfoDTO match_info;

        public String getForm_id() {
            return form_id;
        }

        public MatchInfoDTO getMatch_info() {
            return match_info;
        }

        /**
         * product_info is null when no product matched the form.
         */
        public static class MatchInfoDTO {
            private String product_id;
            private String step_id;
            private ProductInfoDTO product_info;
            private List<AgreementListDTO> agreement_list;

            public String getProduct_id() {
                return product_id;
            }

            public String getStep_id() {
                return step_id;
            }

            public ProductInfoDTO getProduct_info() {
                return product_info;
            }

            public List<AgreementListDTO> getAgreement_list() {
                return agreement_list;
            }

            public static class ProductInfoDTO {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class AgreementListDTO {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
