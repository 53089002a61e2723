package com.jk.ai.smart.model.bean;

import java.util.List;

/**
 * Sky pictures: {"code":200,"msg":"ok","data":[{"icon":"...","pic":"..."}]}.
 */
public class SkyListResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sky: thumbnail and full picture. check is the list's selection mark; an entry without
     * icon stands for the original picture.
     */
    public static class DataBean {

        private String icon;
        private String pic;
        private boolean check;

        public String getIcon() {
            return icon;
        }

        public String getPic() {
            return pic;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
