package com.ixvilor.wanxin.apiurl19;

import java.util.List;

/**
 * Request body of the YouQianLai calls: mobile and code at login; the order, its serial number and
 * the agreed protocol and product ids at apply.
 */
public class YouQianLaiBody {
    private String mobile;
    private String code;
    private int orderNum;
    private String serialNo;
    private List<String> protocolIds;
    private List<String> productIds;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setProtocolIds(List<String> protocolIds) {
        this.protocolIds = protocolIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
