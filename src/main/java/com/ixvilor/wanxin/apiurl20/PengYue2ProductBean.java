package com.ixvilor.wanxin.apiurl20;

import java.util.List;

/**
 * A PengYue2 product: its name and agreements. The product screen reads it from its "product"
 * extra; the apply reply's data names the product applied to in the same shape.
 */
public class PengYue2ProductBean {
    private String productName;
    private List<AgreementListDTO> agreementList;

    public String getProductName() {
        return productName;
    }

    public List<AgreementListDTO> getAgreementList() {
        return agreementList;
    }

    /** An agreement: its name and page address. */
    public static class AgreementListDTO {
        private String protocolName;
        private String protocolUrl;

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }
    }
}
