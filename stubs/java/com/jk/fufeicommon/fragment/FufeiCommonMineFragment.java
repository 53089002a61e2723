// Stand-in for the pay and account module's "mine" page (module not rebuilt): shows the signed-in
// name, a VIP row when purchases are on, and the buttons it is given; taps are posted as
// FufeiCommonEventMessage through EventBus.
package com.jk.fufeicommon.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FufeiCommonMineFragment extends Fragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The first flag is part of the module's signature and changes nothing here. */
        public FufeiCommonMineFragment getInstance(boolean flag, boolean showVip,
                                                   ArrayList<FufeicommonMineButtonBean> buttons) {
            Bundle args = new Bundle();
            args.putBoolean("showVip", showVip);
            args.putSerializable("buttons", buttons);
            FufeiCommonMineFragment fragment = new FufeiCommonMineFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private TextView nameView;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        nameView = row(list, "", 0);
        nameView.setTextSize(20);
        if (requireArguments().getBoolean("showVip")) {
            row(list, "开通会员", 0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    post(FufeiCommonEventMessage.Code.MINE_GOVIP, null);
                }
            });
        }
        for (final FufeicommonMineButtonBean bean
                : (ArrayList<FufeicommonMineButtonBean>) requireArguments().getSerializable("buttons")) {
            row(list, bean.getTitle(), bean.getIcon()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    post(FufeiCommonEventMessage.Code.MINE_BUTTON_CLICK, bean.getKey());
                }
            });
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        showName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && nameView != null) {
            showName();
        }
    }

    private void showName() {
        String name = FufeiCommonDataUtil.getUserName(requireContext());
        nameView.setText(name.isEmpty() ? "未登录" : name);
    }

    /** Adds a row with an optional icon at its start and returns it. */
    private TextView row(LinearLayout list, String title, int icon) {
        int pad = (int) (16 * list.getResources().getDisplayMetrics().density);
        TextView row = new TextView(list.getContext());
        row.setText(title);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding(pad);
        if (icon != 0) {
            Drawable drawable = list.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, pad * 3 / 2, pad * 3 / 2);
            row.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        list.addView(row);
        return row;
    }

    private static void post(FufeiCommonEventMessage.Code code, Object data) {
        EventBus.getDefault().post(new FufeiCommonEventMessage<Object>(code, data));
    }
}
