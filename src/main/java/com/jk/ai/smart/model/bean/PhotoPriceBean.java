/*
 * Maps the VIP price answer and implements Parcelable so it can travel inside an Intent.
 * writeToParcel writes code, msg and then the nested DataBean as a parcelable. The protected
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.jk.ai.smart.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VIP price answer: {"code":200,"msg":"ok","data":{"price":"9.9"}}. Carried to the pay screen
 * inside PreviewModel.
 */
public class PhotoPriceBean implements Parcelable {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Reads must mirror writeToParcel exactly (int, string, parcelable); swapping any two misreads
     * the parcel.
     */
    protected PhotoPriceBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // DataBean's class loader lets the nested object be found while unmarshalling. A null data
        // is written as null and read back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild the object, so it must stay public static final.
     */
    public static final Creator<PhotoPriceBean> CREATOR = new Creator<PhotoPriceBean>() {
        @Override
        public PhotoPriceBean createFromParcel(Parcel in) {
            return new PhotoPriceBean(in);
        }

        @Override
        public PhotoPriceBean[] newArray(int size) {
            return new PhotoPriceBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        /**
         * Kept as the string sent in the answer, such as "9.9"; any parsing is left to readers.
         */
        private String price;

        protected DataBean(Parcel in) {
            price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public String getPrice() {
            return price;
        }
    }
}
