package com.jess.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of creative templates or greeting images:
 * {"code":200,"msg":"ok","data":[{"type":1,"name":"...","is_default":0}]}.
 */
public class CreateNewTitleBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category. select, currentPage and list are local: whether its tab is chosen, the last
     * page loaded, and the items loaded so far.
     */
    public static class DataBean {

        private int type;
        private String name;
        private int is_default;
        private boolean select;
        private int currentPage;
        private List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_default() {
            return is_default;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<CreateNewDetailBean.DataBeanX.DataBean> getList() {
            return list;
        }
    }
}
