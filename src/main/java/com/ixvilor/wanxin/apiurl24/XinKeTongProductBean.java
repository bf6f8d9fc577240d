package com.ixvilor.wanxin.apiurl24;

import java.util.List;

/**
 * Reply of the XinKeTong apply: status 1 when applied, otherwise message. ContractDTO is the
 * matched product the product screen reads from its "product" extra.
 */
public class XinKeTongProductBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ContractDTO {
        private String productName;
        private List<ContractItemsDTO> contractItems;

        public String getProductName() {
            return productName;
        }

        public List<ContractItemsDTO> getContractItems() {
            return contractItems;
        }

        /** A contract: its name and page address. */
        public static class ContractItemsDTO {
            private String contractName;
            private String contractUrl;

            public String getContractName() {
                return contractName;
            }

            public String getContractUrl() {
                return contractUrl;
            }
        }
    }
}
