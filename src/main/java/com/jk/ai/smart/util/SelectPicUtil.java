package com.jk.ai.smart.util;

import android.app.Activity;

import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.config.PictureMimeType;

/**
 * Opens the picture selector for one picture. The answer arrives in the activity's
 * onActivityResult under the request code (read it with PictureSelector.obtainMultipleResult).
 */
public class SelectPicUtil {
    private static final SelectPicUtil INSTANCE = new SelectPicUtil();

    public static SelectPicUtil getInstance() {
        return INSTANCE;
    }

    /** A tap on a picture returns it at once; GIFs are not listed. */
    public void selectPic(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .isGif(false)
                .forResult(requestCode);
    }
}
