package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The processing overlay under the name the face and erasure screens use; see
 * {@link MattingPageLayout}.
 */
public class MattingPageLayout2 extends MattingPageLayout {

    public MattingPageLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
