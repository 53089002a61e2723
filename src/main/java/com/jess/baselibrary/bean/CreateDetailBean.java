package com.jess.baselibrary.bean;

import android.os.Parcel;

import java.util.List;

/**
 * Background list of one category, or the user's collected backgrounds:
 * {"code":200,"msg":"ok","data":[{"id":1,"bg_file":"...","big_cover":"...","is_collected":0,
 * "width":1080,"height":1920,"url":"...","templatepic":"...","templatezip":"..."}]}.
 */
public class CreateDetailBean {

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
     * A background is a template item as well: the screen that makes an ID photo from one hands
     * it on (CropActivity to CuttingActivity2) as a CreateNewDetailBean template.
     */
    public static class DataBean extends CreateNewDetailBean.DataBeanX.DataBean {

        private int is_collected;
        private String big_cover;
        private String bg_file;

        public DataBean() {
        }

        /**
         * Reads the template fields first, then is_collected, big_cover and bg_file, as
         * writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            super(in);
            is_collected = in.readInt();
            big_cover = in.readString();
            bg_file = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(is_collected);
            dest.writeString(big_cover);
            dest.writeString(bg_file);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public String getBig_cover() {
            return big_cover;
        }

        public String getBg_file() {
            return bg_file;
        }
    }
}
