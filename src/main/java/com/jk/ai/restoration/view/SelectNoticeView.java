/*
 * Shows a photo-guidance panel of three images with three captions, whose content depends on a
 * mode number. initViews inflates the layout into this view and binds the six child views.
 * setNoticeIv1 then swaps all six contents at once, so it relies on initViews having run first;
 * before that the fields are null and it would throw.
 */
package com.jk.ai.restoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.baselibrary.view.SimpleLinearLayout;
import com.jk.ai.smart.R;

public class SelectNoticeView extends SimpleLinearLayout {



    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    TextView tv1;
    TextView tv2;
    TextView tv3;

    public SelectNoticeView(Context context) {
        super(context);
    }

    public SelectNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Because this view is passed as the root, the layout is attached to it and inflate
        // returns the root itself. contentView is therefore this view, and the lookups below
        // search its children.
        contentView = inflate(mContext, R.layout.layout_home_scroll_notice, this);

        iv1= contentView.findViewById(R.id.q_iv1);
        iv2= contentView.findViewById(R.id.q_iv2);
        iv3= contentView.findViewById(R.id.q_iv3);
        tv1= contentView.findViewById(R.id.q_tv1);
        tv2= contentView.findViewById(R.id.q_tv2);
        tv3= contentView.findViewById(R.id.q_tv3);



    }

    /**
     * Only 0, 4 and 2 have sets of their own. Any other value, for example 1 or 3, falls to the
     * last branch.
     */
    public  void setNoticeIv1(int type){
        if(type==0){
            iv1.setImageResource(R.mipmap.qa_1);
            iv2.setImageResource(R.mipmap.qa_2);
            iv3.setImageResource(R.mipmap.qa_3);
            tv1.setText("五官完整但模糊");
            tv2.setText("照片避免多人");
            tv3.setText("照片避免反光");



        }else if(type==4){

            iv1.setImageResource(R.mipmap.qb_1);
            iv2.setImageResource(R.mipmap.qb_2);
            iv3.setImageResource(R.mipmap.qb_3);
            tv1.setText("避免框选面部");
            tv2.setText("适用小面积无痕修复");
            tv3.setText("照片避免反光");


        }else if(type==2){

            iv1.setImageResource(R.mipmap.qc_1);
            iv2.setImageResource(R.mipmap.qc_2);
            iv3.setImageResource(R.mipmap.qc_3);
            tv1.setText("选择正脸自拍");
            tv2.setText("仅支持一人动漫化");
            tv3.setText("尽量为半身自拍");


        }else{
            iv1.setImageResource(R.mipmap.qa_1);
            iv2.setImageResource(R.mipmap.qa_2);
            iv3.setImageResource(R.mipmap.qa_3);
            tv1.setText("五官完整但模糊");
            tv2.setText("照片避免多人");
            tv3.setText("照片避免反光");

        }

    }








}
