/*
 * Puts AgeShowBean items into the inherited single-choice list. isChosen and setChosen map the
 * choice onto each bean's selct flag, so the chosen item is kept in the data and not in the
 * adapter. onBindViewHolder fills the photo, badge and label, then hands the row to frame.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jess.baselibrary.bean.AgeShowBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

/**
 * Single-choice row of ages: each shows the user's photo (url) with the sex badge (drawable, none
 * for the original) and "原图" for code 0 or its age in years.
 */
public class PeopleAgeAdapter extends ChoiceAdapter<AgeShowBean, ItemListAdapter.Holder> {

    public PeopleAgeAdapter(Context context) {
        super(context, R.layout.item_people_age);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(AgeShowBean bean) {
        return bean.isSelct();
    }

    @Override
    protected void setChosen(AgeShowBean bean, boolean chosen) {
        bean.setSelct(chosen);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AgeShowBean bean = list.get(position);
        GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getUrl(), holder.image_item);
        // The holder has no field for the badge, so it is looked up on every bind.
        ImageView image_sex = holder.itemView.findViewById(R.id.image_sex);
        // Both branches set visibility because holders are recycled; without GONE a row could keep
        // an earlier bean's badge.
        if (bean.getDrawable() == 0) {
            image_sex.setVisibility(View.GONE);
        } else {
            image_sex.setImageResource(bean.getDrawable());
            image_sex.setVisibility(View.VISIBLE);
        }
        // Code 0 wins over age: code 0 with age 30 shows "原图", code 2 with age 30 shows "30岁".
        holder.txt_title.setText(bean.getCode() == 0 ? "原图" : bean.getAge() + "岁");
        frame(holder.layout_item, bean);
    }

    public interface onItemClick extends OnChoose<AgeShowBean> {
    }
}
