package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Background picture of the change-background screen; the user can drag and pinch it like
 * {@link MyImageView}. getwWidth/getwHeight give the size a background picture should have.
 */
public class IMGView extends MyImageView {

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getwWidth() {
        return getWidth();
    }

    public int getwHeight() {
        return getHeight();
    }
}
