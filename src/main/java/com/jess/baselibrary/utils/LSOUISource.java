package com.jess.baselibrary.utils;

import android.content.Context;

import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.lansosdk.aex.LSOAexImage;

import java.util.ArrayList;
import java.util.List;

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
    /** The picture slots of that album template. */
    public AexModule mLsoAexModule = new AexModule();

    public static LSOUISource getInstance(Context context) {
        if (instance == null) {
            instance = new LSOUISource();
        }
        return instance;
    }

    /** Picture slots of a video template, one LSOAexImage each. */
    public static class AexModule {
        private final List<LSOAexImage> aexImageList = new ArrayList<>();

        public List<LSOAexImage> getAexImageList() {
            return aexImageList;
        }
    }
}
