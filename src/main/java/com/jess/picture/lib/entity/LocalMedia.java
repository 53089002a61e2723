/*
 * Carries one picture's path and MIME type between activities as a Parcelable. writeToParcel
 * writes the path and then the type, and the Parcel constructor reads them back in that same
 * order, so both must change together.
 */
package com.jess.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture on the device, as listed and returned by the picture selector.
 */
public class LocalMedia implements Parcelable {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /**
     * Used by CREATOR to rebuild an item from a parcel.
     */
    protected LocalMedia(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
    }

    /** Absolute file path. */
    public String getPath() {
        return path;
    }

    /** For example "image/jpeg". */
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this to rebuild items, as getParcelableArrayListExtra does on the receiving
     * side.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
