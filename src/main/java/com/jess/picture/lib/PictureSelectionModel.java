package com.jess.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jess.picture.lib.style.PictureWindowAnimationStyle;
import com.jk.ai.smart.view.GlideEngine;

/**
 * Settings of one picker launch, collected as extras for {@link PictureSelectorActivity}.
 * The picker lists and returns device pictures: it has no camera, preview, editor, crop or
 * compression step and loads thumbnails itself, so the options for those are accepted for
 * callers' chains and change nothing.
 */
public class PictureSelectionModel {
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_MODE = "selectionMode";
    static final String EXTRA_SPAN = "imageSpanCount";
    static final String EXTRA_DIRECT_RETURN = "isSingleDirectReturn";
    static final String EXTRA_RETURN_EMPTY = "isReturnEmpty";
    static final String EXTRA_GIF = "isGif";
    static final String EXTRA_ORIENTATION = "requestedOrientation";
    static final String EXTRA_EXIT_ANIM = "exitAnimation";

    /**
     * Settings of the last chain not sent with forResult: a picker started directly after it
     * (SelectPicUtils) takes them.
     */
    static Bundle pending;

    private final Activity activity;
    private final Bundle extras = new Bundle();
    private PictureWindowAnimationStyle animationStyle;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        pending = extras;
    }

    /** Opens the picker; its answer arrives in the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        pending = null;
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class).putExtras(extras), requestCode);
        if (animationStyle != null) {
            activity.overridePendingTransition(animationStyle.activityEnterAnimation, 0);
        }
    }

    /** Most items that can be picked in multiple mode. */
    public PictureSelectionModel maxSelectNum(int num) {
        extras.putInt(EXTRA_MAX, num);
        return this;
    }

    /** Fewest items the confirm button accepts. */
    public PictureSelectionModel minSelectNum(int num) {
        extras.putInt(EXTRA_MIN, num);
        return this;
    }

    /** 1: single, 2: multiple. */
    public PictureSelectionModel selectionMode(int mode) {
        extras.putInt(EXTRA_MODE, mode);
        return this;
    }

    /** Columns of the grid. */
    public PictureSelectionModel imageSpanCount(int count) {
        extras.putInt(EXTRA_SPAN, count);
        return this;
    }

    /** In single mode, a tap returns at once instead of waiting for confirm. */
    public PictureSelectionModel isSingleDirectReturn(boolean directReturn) {
        extras.putBoolean(EXTRA_DIRECT_RETURN, directReturn);
        return this;
    }

    /** Confirm with nothing picked returns an empty list instead of asking for more. */
    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        extras.putBoolean(EXTRA_RETURN_EMPTY, returnEmpty);
        return this;
    }

    /** Whether GIF files are listed. */
    public PictureSelectionModel isGif(boolean gif) {
        extras.putBoolean(EXTRA_GIF, gif);
        return this;
    }

    /** Screen orientation of the picker, -1 for unspecified. */
    public PictureSelectionModel setRequestedOrientation(int orientation) {
        extras.putInt(EXTRA_ORIENTATION, orientation);
        return this;
    }

    /** Animations of the picker's opening and closing. */
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        animationStyle = style;
        extras.putInt(EXTRA_EXIT_ANIM, style.activityExitAnimation);
        return this;
    }

    // Options of features this picker does not have (see the class comment).
    public PictureSelectionModel imageEngine(GlideEngine engine) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isPageStrategy(boolean b) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int mode) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) { return this; }
    public PictureSelectionModel setCaptureLoadingColor(int color) { return this; }
    public PictureSelectionModel maxVideoSelectNum(int num) { return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { return this; }
    public PictureSelectionModel isAndroidQTransform(boolean b) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { return this; }
    public PictureSelectionModel isDisplayOriginalSize(boolean b) { return this; }
    public PictureSelectionModel isEditorImage(boolean b) { return this; }
    public PictureSelectionModel isPreviewImage(boolean b) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean b) { return this; }
    public PictureSelectionModel isEnablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel setCameraImageFormat(String suffix) { return this; }
    public PictureSelectionModel setCameraVideoFormat(String suffix) { return this; }
    public PictureSelectionModel setCameraAudioFormat(String suffix) { return this; }
    public PictureSelectionModel isEnableCrop(boolean b) { return this; }
    public PictureSelectionModel isCompress(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel isCropDragSmoothToCenter(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel isOpenClickSound(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel compressQuality(int quality) { return this; }
    public PictureSelectionModel compressSavePath(String path) { return this; }
    public PictureSelectionModel renameCompressFile(String name) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
}
