package com.jess.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved picture or video of the file library: its path, MIME type (e.g. "image/png",
 * "video/mp4") and date in milliseconds. select is the list's selection mark.
 */
public class FileItemBean implements Parcelable {

    private String photo_url;
    private String mimeType;
    private long date;
    private boolean select;

    public FileItemBean(String photo_url, String mimeType, long date) {
        this.photo_url = photo_url;
        this.mimeType = mimeType;
        this.date = date;
    }

    protected FileItemBean(Parcel in) {
        photo_url = in.readString();
        mimeType = in.readString();
        date = in.readLong();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo_url);
        dest.writeString(mimeType);
        dest.writeLong(date);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileItemBean> CREATOR = new Creator<FileItemBean>() {
        @Override
        public FileItemBean createFromParcel(Parcel in) {
            return new FileItemBean(in);
        }

        @Override
        public FileItemBean[] newArray(int size) {
            return new FileItemBean[size];
        }
    };

    public String getPhoto_url() {
        return photo_url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
