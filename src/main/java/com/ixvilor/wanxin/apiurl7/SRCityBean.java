/*
 * Parsed reply with getters only: a list of provinces, each a title plus its child cities, and
 * each city a title and a value.
 */
package com.ixvilor.wanxin.apiurl7;

import java.util.List;

/**
 * The KEY_API "9" city list: provinces (title, value) with their cities as children; success is
 * code 200.
 */
public class SRCityBean {
    private int code;
    /**
     * data and children hold whatever the reply carried; a missing list stays null, because
     * nothing here defaults it to an empty list.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String title;
        private List<ChildrenDTO> children;

        public String getTitle() {
            return title;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public static class ChildrenDTO {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
