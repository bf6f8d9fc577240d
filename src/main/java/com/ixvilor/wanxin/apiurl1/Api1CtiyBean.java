package com.ixvilor.wanxin.apiurl1;

import java.util.List;

/**
 * The KEY_API "1" city tree: provinces, their cities and their districts, each a DataDTO with its
 * children in child (empty for a district). status 1 is success.
 */
public class Api1CtiyBean {
    private int status;
    private List<DataDTO> data;

    public int getStatus() {
        return status;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String code;
        private String full_name;
        private List<DataDTO> child;

        public String getCode() {
            return code;
        }

        public String getFull_name() {
            return full_name;
        }

        public List<DataDTO> getChild() {
            return child;
        }
    }
}
