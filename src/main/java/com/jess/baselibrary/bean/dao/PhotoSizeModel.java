package com.jess.baselibrary.bean.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.jess.baselibrary.bean.MulColorBean;

import java.util.List;

/**
 * ID photo size specifications: {"items":[{"spec_name":"一寸","width_px":295,"height_px":413,
 * "width_mm":25,"height_mm":35,"is_print":1,"background_color":{"background_color":[...]}}]}.
 */
public class PhotoSizeModel {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One size: its name, pixel and millimetre size, whether it has a print sheet (is_print 1),
     * and the background colours it allows. Passed between the ID photo screens as "items_bean".
     */
    public static class ItemsBean implements Parcelable {

        private String spec_name;
        private int width_px;
        private int height_px;
        private int width_mm;
        private int height_mm;
        private int is_print;
        private MulColorBean background_color;

        public ItemsBean() {
        }

        protected ItemsBean(Parcel in) {
            spec_name = in.readString();
            width_px = in.readInt();
            height_px = in.readInt();
            width_mm = in.readInt();
            height_mm = in.readInt();
            is_print = in.readInt();
            background_color = in.readParcelable(MulColorBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spec_name);
            dest.writeInt(width_px);
            dest.writeInt(height_px);
            dest.writeInt(width_mm);
            dest.writeInt(height_mm);
            dest.writeInt(is_print);
            dest.writeParcelable(background_color, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public String getSpec_name() {
            return spec_name;
        }

        public int getWidth_px() {
            return width_px;
        }

        public int getHeight_px() {
            return height_px;
        }

        public int getWidth_mm() {
            return width_mm;
        }

        public int getHeight_mm() {
            return height_mm;
        }

        public int getIs_print() {
            return is_print;
        }

        public MulColorBean getBackground_color() {
            return background_color;
        }
    }
}
