package com.jess.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the offer count-down on the order page.
 */
public class TimesView extends LinearLayout {

    public TimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
