package com.ixvilor.wanxin.bean;

import java.util.List;

/**
 * One option group of the info form (e.g. "芝麻分") and its items.
 */
public class NewInfoBean {
    private String name;
    private List<InfoBeanItem> list;
    // Set by the three-argument constructor; no screen reads it.
    private int type;

    public NewInfoBean(String name, List<InfoBeanItem> list) {
        this.name = name;
        this.list = list;
    }

    public NewInfoBean(String name, List<InfoBeanItem> list, int type) {
        this.name = name;
        this.list = list;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<InfoBeanItem> getList() {
        return list;
    }

    /**
     * One option: the label shown, its selection state (type 1 selected, 0 not) and the value sent.
     */
    public static class InfoBeanItem {
        private String name;
        private int type;
        private String value;

        public InfoBeanItem(String name, int type, String value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }
    }
}
