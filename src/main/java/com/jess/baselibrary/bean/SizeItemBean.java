package com.jess.baselibrary.bean;

import com.isseiaoki.simplecropview.util.CropMode;

/**
 * One crop size preset: its title ("1寸", "2寸", "800px"...) and the crop frame mode it applies.
 */
public class SizeItemBean {

    private String title;
    private CropMode cropMode;

    public SizeItemBean(String title, CropMode cropMode) {
        this.title = title;
        this.cropMode = cropMode;
    }

    public String getTitle() {
        return title;
    }

    public CropMode getCropMode() {
        return cropMode;
    }
}
