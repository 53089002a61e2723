/*
 * Shows background choices in a RecyclerView and tracks which one is selected through each bean's
 * check flag. Each bind gives the row's image a new click listener that holds that row's bean. A
 * click clears every flag, sets the clicked one, reports the bean through itemClickInterface if
 * one is set, and redraws all rows. Row 0 is drawn as a fixed no-background tile, and its
 * selection shows as a frame on the outer layout. Other rows switch between the bean's normal and
 * selected drawables and show its tick image when checked.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private Context mContent;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<BackGroundItemBean> list = new ArrayList<>();
    private itemClickInterface itemClickInterface;


    public BackgroundAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.background1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BackGroundItemBean bean = list.get(position);

        if (position == 0) {

            holder.box.setBackground(mContent.getResources().getDrawable(R.mipmap.icon_no_bg));
            holder.image_Choose.setVisibility(View.GONE);
            // Row 0 ignores the bean's drawables and shows selection only through this frame.
            holder.linearLayout.setBackground(bean.isCheck()?mContent.getResources().getDrawable(R.drawable.cut_create_bg):null);
        } else {

            holder.linearLayout.setBackground(null);
            holder.image_Choose.setBackground(bean.getGou_Drawable());
            holder.box.setBackground(bean.isCheck()?bean.getSelect_Drawable():bean.getDrawable());
            holder.image_Choose.setVisibility(bean.isCheck()?View.VISIBLE:View.GONE);

        }

        // A new listener on every bind means a recycled holder reports the bean at its current
        // position, not one it showed earlier.
        ContentOnClickListener listener = new ContentOnClickListener();
        holder.box.setOnClickListener(listener);
        listener.setContentData(bean);
        holder.box.setTag(listener);
    }


    /**
     * Clears every flag without notifying; onClick redraws afterwards.
     */
    private void deSelectedAll() {
        for (BackGroundItemBean bean : list) {
            bean.setCheck(false);

        }
    }

        /*  设置新数据  */
    public void setList(List<BackGroundItemBean> list) {

        // The caller's list object is stored, so clicks write their check flags into the caller's
        // beans.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns true for an empty list, because the loop finds no unchecked bean.
     */
    private boolean isAllCheck(){
        for(BackGroundItemBean bean:list){
            if(!bean.isCheck()){
                return false;
            }
        }
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout linearLayout;
        private ImageView image_Choose,box;
        public ViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.layout);
            image_Choose = view.findViewById(R.id.image_choose);
            box = view.findViewById(R.id.image_bg);
        }

    }

    private class ContentOnClickListener implements View.OnClickListener {

        private BackGroundItemBean contentData = null;

        public void setContentData(BackGroundItemBean data) {
            contentData = data;
        }

        public void onClick(View v) {
            // contentData is null only if setContentData was never called on this listener.
            if (contentData == null) {
                return;
                }
                deSelectedAll(); //全部置为无选中状态
                // deSelectedAll has just cleared this flag, so the negation always sets it to
                // true: clicking an item that is already checked leaves it checked.
                contentData.setCheck(!contentData.isCheck());

                if (itemClickInterface!=null){
                    itemClickInterface.select(contentData);
                }

                // Every row is redrawn because the row that was checked before can be anywhere in
                // the list.
                notifyDataSetChanged();
            }

    }

    public interface itemClickInterface{
        void select(BackGroundItemBean contentData);
    }

    public void setItemClickInterface(BackgroundAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }


}
