package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.JigSawTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of jigsaw layouts, grouped by ratio (the list holds the groups one after another). Each item
 * is a box in its group's ratio showing its layout number; the first item of every group after the
 * first is a FixHolder, drawn after a divider, and the screen finds the groups by those holders.
 * Each row's view carries its holder as tag. A click only reports the layout.
 */
public class JigSawItemAdapter extends RecyclerView.Adapter<JigSawItemAdapter.ItemHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FIX = 1;

    private LayoutInflater mInflater;
    private Context mContent;
    private List<JigSawTitleBean> list = new ArrayList<>();
    private OnItemClick onItemClick;

    public JigSawItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<JigSawTitleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(JigSawItemAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Position of the first layout of group index group (0 is the first group); 0 when there is
     * no such group.
     */
    public int getitemCode(int group) {
        int found = 0;
        for (int i = 1; i < list.size(); i++) {
            if (getItemViewType(i) == TYPE_FIX && ++found == group) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position > 0 && list.get(position).getScale() != list.get(position - 1).getScale() ? TYPE_FIX : TYPE_ITEM;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_jig_saw_item, parent, false);
        return viewType == TYPE_FIX ? new FixHolder(view) : new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final JigSawTitleBean bean = list.get(position);
        // The longer side of the box is 48 dp.
        int side = ScreenUtils.dip2px(mContent, 48);
        ViewGroup.LayoutParams params = holder.layout_main.getLayoutParams();
        params.width = (int) (side * Math.min(1f, bean.getScale()));
        params.height = (int) (side * Math.min(1f, 1f / bean.getScale()));
        holder.layout_main.setLayoutParams(params);
        holder.txt_title.setText(String.valueOf(bean.getCode() + 1));
        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ViewGroup layout_main;
        private TextView txt_title;

        public ItemHolder(View view) {
            super(view);
            layout_main = view.findViewById(R.id.layout_main);
            txt_title = view.findViewById(R.id.txt_title);
            view.setTag(this);
        }
    }

    /** The first layout of a group after the first. */
    public static class FixHolder extends ItemHolder {

        public FixHolder(View view) {
            super(view);
            view.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClick {
        void onClick(JigSawTitleBean bean);
    }
}
