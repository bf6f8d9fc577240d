package com.ixvilor.wanxin.apiurl7;

import java.util.List;

/**
 * The KEY_API "9" match (data of into): the products, each with its id and name and the protocols
 * to agree to before applying.
 */
public class SRProductBean {
    private List<ProductsDTO> products;

    public List<ProductsDTO> getProducts() {
        return products;
    }

    public static class ProductsDTO {
        private int id;
        private String name;
        private List<ProtocolListDTO> protocolList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProtocolListDTO> getProtocolList() {
            return protocolList;
        }

        public static class ProtocolListDTO {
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
}
