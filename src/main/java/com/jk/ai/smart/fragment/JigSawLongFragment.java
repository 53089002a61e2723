package com.jk.ai.smart.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseFragment;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.JigsawActivity;

/**
 * Options of the long image, page 1 of JigsawActivity: join the pictures top to bottom or left to
 * right, with or without a white border. Each change rebuilds the activity's picture list, where
 * the pictures are dragged into order; saving reads isVer and isBor.
 */
public class JigSawLongFragment extends BaseFragment {

    /**
     * Top to bottom when true. Starts false, matching the horizontal list the activity builds
     * first.
     */
    public boolean isVer;
    /**
     * White border around and between the pictures.
     */
    public boolean isBor;
    private JigsawActivity activity;
    private TextView txtVertical, txtHorizontal;
    private ImageView imageBorder;

    public static JigSawLongFragment newInstance() {
        return new JigSawLongFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a JigsawActivity.
        activity = (JigsawActivity) context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_jig_saw_long;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        View view = getView();
        txtVertical = view.findViewById(R.id.txt_vertical);
        txtHorizontal = view.findViewById(R.id.txt_horizontal);
        imageBorder = view.findViewById(R.id.image_border);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.image_border) {
                    isBor = !isBor;
                } else {
                    isVer = v.getId() == R.id.txt_vertical;
                }
                showState();
                activity.createRecycler(isVer ? 1 : 0, false, isBor);
            }
        };
        txtVertical.setOnClickListener(listener);
        txtHorizontal.setOnClickListener(listener);
        imageBorder.setOnClickListener(listener);
        showState();
    }

    @Override
    protected void Loading() {
    }

    private void showState() {
        txtVertical.setBackground(getResources().getDrawable(isVer ? R.drawable.shape_white_426_cor2 : R.drawable.shape_white_ccc_cor2));
        txtHorizontal.setBackground(getResources().getDrawable(isVer ? R.drawable.shape_white_ccc_cor2 : R.drawable.shape_white_426_cor2));
        imageBorder.setImageResource(isBor ? R.mipmap.icon_jigsaw_no_solider : R.mipmap.icon_jigsaw_solider);
    }
}
