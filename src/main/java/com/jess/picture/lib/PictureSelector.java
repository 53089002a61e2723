package com.jess.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.jess.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the picture selector: {@code create(activity).openGallery(type)...forResult(code)}
 * opens {@link PictureSelectorActivity}, and {@link #obtainMultipleResult} reads its answer in
 * {@code onActivityResult}.
 */
public final class PictureSelector {
    /** Result extra holding the picked {@link LocalMedia} list. */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts configuring a picker for the given {@code PictureMimeType}; this picker lists pictures. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /** The items picked, in the order they were picked; empty when data holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<LocalMedia>() : list;
    }
}
