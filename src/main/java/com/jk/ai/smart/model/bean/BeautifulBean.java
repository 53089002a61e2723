/*
 * Six integer beauty levels with setters, made Parcelable so PreviewModel can carry them between
 * screens. A new instance starts with every level at 0.
 */
package com.jk.ai.smart.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Beauty levels chosen for an ID photo, carried to the preview inside PreviewModel.
 */
public class BeautifulBean implements Parcelable {

    private int leyelarge;
    private int mouthlarge;
    private int skinwhite;
    private int skinsoft;
    private int coseye;
    private int facelift;

    public BeautifulBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field means changing
     * both methods in the same position, or every later value lands in the wrong field.
     */
    protected BeautifulBean(Parcel in) {
        leyelarge = in.readInt();
        mouthlarge = in.readInt();
        skinwhite = in.readInt();
        skinsoft = in.readInt();
        coseye = in.readInt();
        facelift = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(leyelarge);
        dest.writeInt(mouthlarge);
        dest.writeInt(skinwhite);
        dest.writeInt(skinsoft);
        dest.writeInt(coseye);
        dest.writeInt(facelift);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<BeautifulBean> CREATOR = new Creator<BeautifulBean>() {
        @Override
        public BeautifulBean createFromParcel(Parcel in) {
            return new BeautifulBean(in);
        }

        @Override
        public BeautifulBean[] newArray(int size) {
            return new BeautifulBean[size];
        }
    };

    public void setLeyelarge(int leyelarge) {
        this.leyelarge = leyelarge;
    }

    public void setMouthlarge(int mouthlarge) {
        this.mouthlarge = mouthlarge;
    }

    public int getSkinwhite() {
        return skinwhite;
    }

    public void setSkinwhite(int skinwhite) {
        this.skinwhite = skinwhite;
    }

    public int getSkinsoft() {
        return skinsoft;
    }

    public void setSkinsoft(int skinsoft) {
        this.skinsoft = skinsoft;
    }

    public void setCoseye(int coseye) {
        this.coseye = coseye;
    }

    public void setFacelift(int facelift) {
        this.facelift = facelift;
    }
}
