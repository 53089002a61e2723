package com.jk.ai.restoration.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The comparison divider under the restoration package's name; see
 * {@link com.jk.ai.smart.view.CustomSeekBar}.
 */
public class CustomSeekBar extends com.jk.ai.smart.view.CustomSeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
