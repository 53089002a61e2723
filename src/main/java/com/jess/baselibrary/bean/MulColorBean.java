package com.jess.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A background colour list, as in the app's colour JSON and in each ID photo size:
 * {"background_color":[{"start_color":-1,"enc_color":-1,"color_name":"白色"}]}. Colours are ARGB
 * ints.
 */
public class MulColorBean implements Parcelable {

    private List<BackgroundColorBean> background_color;

    public MulColorBean() {
    }

    protected MulColorBean(Parcel in) {
        background_color = in.createTypedArrayList(BackgroundColorBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(background_color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MulColorBean> CREATOR = new Creator<MulColorBean>() {
        @Override
        public MulColorBean createFromParcel(Parcel in) {
            return new MulColorBean(in);
        }

        @Override
        public MulColorBean[] newArray(int size) {
            return new MulColorBean[size];
        }
    };

    public List<BackgroundColorBean> getBackground_color() {
        return background_color;
    }

    public void setBackground_color(List<BackgroundColorBean> background_color) {
        this.background_color = background_color;
    }

    /**
     * One colour: a gradient from start_color to enc_color, and its name.
     */
    public static class BackgroundColorBean implements Parcelable {

        private int start_color;
        private int enc_color;
        private String color_name;

        protected BackgroundColorBean(Parcel in) {
            start_color = in.readInt();
            enc_color = in.readInt();
            color_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(start_color);
            dest.writeInt(enc_color);
            dest.writeString(color_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BackgroundColorBean> CREATOR = new Creator<BackgroundColorBean>() {
            @Override
            public BackgroundColorBean createFromParcel(Parcel in) {
                return new BackgroundColorBean(in);
            }

            @Override
            public BackgroundColorBean[] newArray(int size) {
                return new BackgroundColorBean[size];
            }
        };

        public int getStart_color() {
            return start_color;
        }

        public int getEnc_color() {
            return enc_color;
        }

        public String getColor_name() {
            return color_name;
        }
    }
}
