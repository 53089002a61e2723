package com.jess.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout for compound views: subclasses inflate their content in initViews(), which runs
 * from the constructor.
 */
public class SimpleLinearLayout extends LinearLayout {
    protected Context mContext;
    protected View contentView;

    public SimpleLinearLayout(Context context) {
        this(context, null);
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /** Builds the content; contentView holds its root. */
    protected void initViews() {
        contentView = this;
    }
}
