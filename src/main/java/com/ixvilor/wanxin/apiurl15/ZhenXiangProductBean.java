package com.ixvilor.wanxin.apiurl15;

import java.util.List;

/**
 * ZhenXiang's match: the product screen gets one DataDTO.MatchResultDTO (an order with its items)
 * in its "product" extra.
 */
public class ZhenXiangProductBean {

    public static class DataDTO {

        public static class MatchResultDTO {
            private String orderId;
            // Path on partner-a's host; "{}" stands for an order item id.
            private String orderProtocolUrl;
            private List<OrderItemListDTO> orderItemList;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderProtocolUrl() {
                return orderProtocolUrl;
            }

            public List<OrderItemListDTO> getOrderItemList() {
                return orderItemList;
            }

            public static class OrderItemListDTO {
                private String orderItemId;
                private String companyName;

                public String getOrderItemId() {
                    return orderItemId;
                }

                public String getCompanyName() {
                    return companyName;
                }
            }
        }
    }
}
