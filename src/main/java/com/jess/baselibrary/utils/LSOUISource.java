package com.jess.baselibrary.utils;

import android.content.Context;

import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.lansosdk.aex.LSOAexModule;

/**
 * The template being edited, shared between the screens that build one: the background template
 * picked in the cut-out screen, and the album template with its picture slots.
 */
public class LSOUISource {
    private static LSOUISource instance;

    /** Background template (unzipped folder in getFilePath) of the cut-out screen. */
    public CreateNewDetailBean.DataBeanX.DataBean detailBean;
    /** Album template whose picture slots are being filled. */
    public PhotoAlbumBean.DataBeanX.DataBean data;
    /** That album template, unpacked, with its picture slots. */
    public LSOAexModule mLsoAexModule;

    public static LSOUISource getInstance(Context context) {
        if (instance == null) {
            instance = new LSOUISource();
        }
        return instance;
    }
}
