// Stand-in for the SmartRefreshLayout library 1.x (not served): a small working replacement. It
// holds one content child; a pull down past a threshold, while the content is at its top, calls
// onRefresh and keeps the content lowered until finishRefresh; scrolling its RecyclerView to the
// end calls onLoadMore once until finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pull-to-refresh and load-more container. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * Unlike the real SmartRefreshLayout, which shows a refresh header and footer, this stub draws
     * neither; a pull only lowers the content by half the finger's travel.
     */
    private final int threshold;
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private RecyclerView list;
    private float downY;
    private boolean dragging, refreshing, loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (getChildCount() > 0) {
            getChildAt(0).animate().translationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Load-more works here only when the content holds a RecyclerView, the first one found
        // depth-first, while the real library also handles other scrolling views such as ListView
        // or ScrollView.
        if (list == null) {
            list = findList(this);
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        if (dy > 0 && !view.canScrollVertically(1) && !loading && !refreshing && listener != null) {
                            loading = true;
                            listener.onLoadMore(SmartRefreshLayout.this);
                        }
                    }
                });
            }
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True while the content can still scroll up, so a pull scrolls it instead of refreshing. */
    private boolean contentCanScrollUp() {
        View target = list != null ? list : getChildAt(0);
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && getChildCount() > 0 && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && listener != null && getChildCount() > 0
                        && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    getChildAt(0).setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return true;
            default:
                if (dragging) {
                    dragging = false;
                    View content = getChildAt(0);
                    if (content.getTranslationY() >= threshold) {
                        refreshing = true;
                        content.animate().translationY(threshold);
                        listener.onRefresh(this);
                    } else {
                        content.animate().translationY(0);
                    }
                }
                return true;
        }
    }
}
