/*
 * Holds the parsed category list. Only data is mapped here, so code and msg in the answer have no
 * field, and each category keeps just its id and name.
 */
package com.jk.ai.bbphotoalbum.bean;

import java.util.List;

/**
 * Video album categories: {"code":200,"msg":"ok","data":{"categoryList":[{"id":1,"name":"..."}]}}.
 */
public class CategoryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        /**
         * One category; id -1 is the local "热门" entry.
         */
        public static class CategoryListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            /**
             * The setters let a category, such as the local -1 entry, be built by hand instead of
             * coming from a response.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
