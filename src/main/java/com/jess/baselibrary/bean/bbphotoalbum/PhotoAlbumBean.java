package com.jess.baselibrary.bean.bbphotoalbum;

import java.util.List;

/**
 * Album templates, recommended or of a category:
 * {"code":200,"msg":"ok","data":{"data":[{"id":1,"name":"...","cover":"...","source_url":"...","is_new":0}]}}.
 */
public class PhotoAlbumBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One template; is_new 1 takes a single picture whatever its slots. templateFileName and
         * filePath are local: the archive name and its unpacked folder in the cache.
         */
        public static class DataBean {

            private int id;
            private String name;
            private String cover;
            private String source_url;
            private int is_new;
            private String templateFileName;
            private String filePath;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getSource_url() {
                return source_url;
            }

            public int getIs_new() {
                return is_new;
            }

            public String getTemplateFileName() {
                return templateFileName;
            }

            public void setTemplateFileName(String templateFileName) {
                this.templateFileName = templateFileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
