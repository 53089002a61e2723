/*
 * Binds colour swatches over BackGroundItemBean entries, with the single choice kept in each
 * bean's check flag. This adapter installs its own click listener on the swatch, which calls
 * choose and then report; report forwards the bean to the listener from setItemClickInterface.
 * Each bind takes the swatch's look from the bean's flag, so a redraw after a choice shows the new
 * state.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jk.ai.smart.R;

/**
 * Single-choice row of ID photo background colours: the swatch (its selected form and the check
 * mark when chosen) and, when showName is set, the colour's name. setList keeps the caller's list
 * itself; selection flags are written into its beans.
 */
public class IdBgAdapter extends ChoiceAdapter<BackGroundItemBean, IdBgAdapter.ViewHolder> {

    private itemClickInterface itemClickInterface;
    /**
     * Fixed at construction; the name text is set on every bind even while it is hidden.
     */
    private boolean showName;

    public IdBgAdapter(Context context, boolean showName) {
        super(context, R.layout.item_id_bg);
        this.showName = showName;
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected boolean isChosen(BackGroundItemBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setChosen(BackGroundItemBean bean, boolean chosen) {
        bean.setCheck(chosen);
    }

    @Override
    protected void report(BackGroundItemBean bean) {
        // Without a listener the choice is still made by choose, and nobody is told.
        if (itemClickInterface != null) {
            itemClickInterface.select(bean);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BackGroundItemBean bean = list.get(position);
        // The swatch form and the check mark both follow the check flag, so they switch together
        // whenever the row is redrawn.
        holder.image_bg.setBackground(bean.isCheck() ? bean.getSelect_Drawable() : bean.getDrawable());
        holder.image_choose.setBackground(bean.getGou_Drawable());
        holder.image_choose.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        holder.txt_title.setText(bean.getColor_name());
        holder.txt_title.setVisibility(showName ? View.VISIBLE : View.GONE);
        // Set anew on every bind, so a recycled view acts on the bean now in its row rather than
        // the one it showed before.
        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choose runs before report, so the listener hears of the bean only after the
                // choice has been applied.
                choose(bean);
                report(bean);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_bg, image_choose;
        private TextView txt_title;

        public ViewHolder(View view) {
            super(view);
            image_bg = view.findViewById(R.id.image_bg);
            image_choose = view.findViewById(R.id.image_choose);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public interface itemClickInterface {
        void select(BackGroundItemBean bean);
    }

    public void setItemClickInterface(IdBgAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
