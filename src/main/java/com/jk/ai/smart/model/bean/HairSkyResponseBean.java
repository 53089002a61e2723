package com.jk.ai.smart.model.bean;

import java.util.List;

/**
 * Hairstyle list: {"code":200,"msg":"ok","data":{"list":[{"preview_url":"...",
 * "hairstyle_url":"..."}]}}.
 */
public class HairSkyResponseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One hairstyle: its thumbnail and the transparent hair picture laid over the face.
         * check is the list's selection mark.
         */
        public static class ListBean {

            private String preview_url;
            private String hairstyle_url;
            private boolean check;

            public String getPreview_url() {
                return preview_url;
            }

            public String getHairstyle_url() {
                return hairstyle_url;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
