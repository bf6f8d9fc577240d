/*
 * Read-only holder of one partner-b product, nested as the JSON is. It holds a top-level platform,
 * the mechanism's product, and a result holding the matched platform; getters return null for
 * absent parts.
 */
package com.ixvilor.wanxin.apiurl3;

import java.util.List;

/**
 * One partner-b product as ApiProductActivity reads it from its "product" extra: the platform's
 * privacy agreement key, the mechanism's product, the matched platform (name, company, agreements)
 * and the update time that fills {$date}.
 */
public class Api3ProductBean {
    /**
     * Kept as the raw string from the reply, with no date parsing.
     */
    private String updated_at;
    private PlatformDTO platform;
    private PlatformProductDTO platform_product;
    private ResultDTO result;

    public String getUpdated_at() {
        return updated_at;
    }

    public PlatformDTO getPlatform() {
        return platform;
    }

    public PlatformProductDTO getPlatform_product() {
        return platform_product;
    }

    public ResultDTO getResult() {
        return result;
    }

    /**
     * Two nested classes share the name PlatformDTO. This one holds only privacy, while
     * ResultDTO.PlatformDTO holds name, company and agreements, so code elsewhere must qualify
     * which one it means.
     */
    public static class PlatformDTO {
        private String privacy;

        public String getPrivacy() {
            return privacy;
        }
    }

    public static class PlatformProductDTO {
        private String title;
        private String mech_name;

        public String getTitle() {
            return title;
        }

        public String getMech_name() {
            return mech_name;
        }
    }

    /**
     * Wraps the matched platform one level deeper, read as
     * getResult().getPlatform().getAgreements().
     */
    public static class ResultDTO {
        private PlatformDTO platform;

        public PlatformDTO getPlatform() {
            return platform;
        }

        public static class PlatformDTO {
            private String product_name;
            private String company_name;
            /**
             * Null, not empty, when the key is absent.
             */
            private List<AgreementsDTO> agreements;

            public String getProduct_name() {
                return product_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public List<AgreementsDTO> getAgreements() {
                return agreements;
            }

            public static class AgreementsDTO {
                private String name;
                private String urlX;

                public String getName() {
                    return name;
                }

                public String getUrlX() {
                    return urlX;
                }
            }
        }
    }
}
