package com.jk.ai.photoid.adapter;

import android.content.Context;

import com.jk.ai.smart.R;

/**
 * ID photos to preview, given as file paths, shown as PrintAdapter shows its sheets. Items are not
 * clickable.
 */
public class PreviewAdapter extends PrintAdapter {

    public PreviewAdapter(Context context) {
        super(context, R.layout.item_preview);
    }
}
