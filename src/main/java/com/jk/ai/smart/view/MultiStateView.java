package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jk.ai.smart.R;

/**
 * Shows one of five states over the same area: 0 the content (its child from the layout),
 * 1 load error, 2 empty, 3 loading, 4 no network. States 1 and 4 ask for a tap to retry; callers
 * set the click listener through getView.
 */
public class MultiStateView extends FrameLayout {
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_ERROR = 1;
    private static final int VIEW_STATE_EMPTY = 2;
    private static final int VIEW_STATE_LOADING = 3;
    private static final int VIEW_STATE_NO_NETWORK = 4;

    private final SparseArray<View> views = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            views.put(VIEW_STATE_CONTENT, getChildAt(0));
        }
        addStateView(VIEW_STATE_ERROR, message("加载失败，点击重试"));
        addStateView(VIEW_STATE_EMPTY, message("暂无数据"));
        addStateView(VIEW_STATE_LOADING, new ProgressBar(getContext()));
        addStateView(VIEW_STATE_NO_NETWORK, message("网络异常，点击重试"));
        setViewState(viewState);
    }

    private TextView message(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.grey_999));
        return view;
    }

    private void addStateView(int state, View view) {
        LayoutParams params = view instanceof ProgressBar
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        views.put(state, view);
    }

    /** The view shown in the given state. */
    public View getView(int state) {
        return views.get(state);
    }

    /** Shows the view of this state and hides the others. */
    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setVisibility(views.keyAt(i) == state ? VISIBLE : GONE);
        }
    }
}
