package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk.ai.smart.R;

/**
 * The home screen's bottom bar: four tabs (home, backgrounds, albums, mine), each an icon over a
 * text, the selected one in the main colour. A tap selects a tab and reports its index 0..3.
 */
public class MainBottomView2 extends LinearLayout {
    private static final String[] TITLES = {"首页", "背景", "相册", "我的"};
    private static final int[] ICONS = {android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_slideshow, android.R.drawable.ic_menu_myplaces};
    /** Tab of toFile(): "mine", which holds the file library. */
    private static final int FILE_TAB = 3;

    private final ImageView[] icons = new ImageView[TITLES.length];
    private final TextView[] texts = new TextView[TITLES.length];
    private BottomListener listener;

    public interface BottomListener {
        /** type: index of the tab picked, 0..3. */
        void onType(int type);
    }

    public MainBottomView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int iconSize = padding * 5;
        for (int i = 0; i < TITLES.length; i++) {
            final int type = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            icons[i] = new ImageView(context);
            icons[i].setImageResource(ICONS[i]);
            tab.addView(icons[i], new LayoutParams(iconSize, iconSize));
            texts[i] = new TextView(context);
            texts[i].setText(TITLES[i]);
            texts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(texts[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(type);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelected(0);
    }

    public void setListerner(BottomListener listener) {
        this.listener = listener;
    }

    /** Selects the home tab and reports it. */
    public void toMain() {
        select(0);
    }

    /** Selects the tab with the file library and reports it. */
    public void toFile() {
        select(FILE_TAB);
    }

    private void select(int type) {
        setSelected(type);
        if (listener != null) {
            listener.onType(type);
        }
    }

    private void setSelected(int type) {
        int on = getResources().getColor(R.color.main_color);
        int off = getResources().getColor(R.color.grey_999);
        for (int i = 0; i < TITLES.length; i++) {
            icons[i].setColorFilter(i == type ? on : off);
            texts[i].setTextColor(i == type ? on : off);
        }
    }
}
