/*
 * Binds CreateNewDetailBean DataBean entries to template cards whose image height follows each
 * picture's aspect ratio. Every element of the typed list is a DataBean, so each non-null element
 * is typed VIEW_PROG and drawn with ViewHolder and the file_library_item2 layout, while VIEW_ITEM
 * maps to AdvHolder. setList copies a new batch into the adapter's own list. onBindViewHolder then
 * sizes and loads the image and wires a card tap to onMake.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.kproduce.roundcorners.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FileLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();
    public final int VIEW_ITEM = 0;
    public final int VIEW_PROG = 1;
    private Context mContent;
    private LayoutInflater mInflater;
    private onItemClick onItemClick;
    /**
     * Card height set by the constructors: 210 dp converted through ScreenUtils.dip2px, or the
     * value passed to the second constructor.
     */
    private int height = 0;

    public FileLibraryAdapter(Context mContent) {
        this.mInflater = LayoutInflater.from(mContent);
        this.mContent = mContent;
        this.height = ScreenUtils.dip2px(mContent, 210);
    }

    public FileLibraryAdapter(Context mContent, int height) {
        this.mInflater = LayoutInflater.from(mContent);
        this.mContent = mContent;
        this.height = height;
    }

    public void setOnItemClick(FileLibraryAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_ITEM) {
            View view = mInflater.inflate(R.layout.file_library_adv, parent, false);
            holder = new AdvHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.file_library_item2, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the argument are
     * not seen; a null argument leaves the list as it was. In both cases a full
     * notifyDataSetChanged follows the range notifications.
     */
    public void setList(List<CreateNewDetailBean.DataBeanX.DataBean> list) {
        if (list != null) {
            int size = this.list.size();
            this.list.clear();
            notifyItemRangeRemoved(0, size);
            this.list.addAll(list);
            notifyItemRangeChanged(0, this.list.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this falls back to the full two-argument bind.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof ViewHolder) {
                CreateNewDetailBean.DataBeanX.DataBean bean = list.get(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            CreateNewDetailBean.DataBeanX.DataBean bean = list.get(position);

            // 仅该包名下显示收藏
            if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
                ((ViewHolder) holder).txt_collect.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).image_library_collect.setVisibility(View.VISIBLE);
            }

            // 宽度取屏幕一半，高度按原图比例计算
            int w = ScreenUtils.getScreenWidth(mContent);

            ((ViewHolder) holder).image_library_main.getLayoutParams().width = (w - 15) / 2;
            // The card width is half of the screen width minus 15 pixels, divided as integers
            // before the float addition, and scale maps the picture's width onto it. For example,
            // a screen 1080 wide gives 1065 / 2 = 532, and a picture 1064 by 800 gives a scale of
            // 0.5 and a card height of 400. A zero picture width yields an infinite scale rather
            // than an exception, because the division is floating point.
            float scale = (0f + (w - 15) / 2) / bean.getWidth();

            ((ViewHolder) holder).image_library_main.getLayoutParams().height = (int) (list.get(position).getHeight() * scale);
            ((ViewHolder) holder).image_library_main.setLayoutParams(((ViewHolder) holder).image_library_main.getLayoutParams());
            // The request is resized to the computed card size, shows the same image while loading
            // and on failure, and skips the disk cache while still allowing the memory cache.
            Glide.with(mContent)
                    .load(list.get(position).getTemplatepic())
                    .apply(new RequestOptions()
                            .override(((ViewHolder) holder).image_library_main.getLayoutParams().width, ((ViewHolder) holder).image_library_main.getLayoutParams().height)
                            .placeholder(R.mipmap.icon_create_bg_orgin)
                            .error(R.mipmap.icon_create_bg_orgin)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(((ViewHolder) holder).image_library_main);
            // A ContentOnClickListener holding the bean and position is attached to the favourites
            // area and also stored as its tag.
            ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
            ((ViewHolder) holder).layout_collect.setOnClickListener(contentOnClickListener);
            contentOnClickListener.setContentData(bean, position);
            ((ViewHolder) holder).layout_collect.setTag(contentOnClickListener);


//样式参数制作
            ((ViewHolder) holder).layout_main_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A card tap passes the bound bean to onMake; nothing happens without a
                    // listener.
                    if (onItemClick != null) {
                        onItemClick.onMake(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A DataBean element gives VIEW_PROG and the card layout; only a null element fails
        // instanceof and falls to VIEW_ITEM and the AdvHolder layout.
        if (isSection(position)) {
            return VIEW_PROG;
        } else {
            return VIEW_ITEM;
        }
    }

    private boolean isSection(int position) {
        return list.get(position) instanceof CreateNewDetailBean.DataBeanX.DataBean;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image_library_main;
        private ImageView image_library_collect, image_to_make, image_to_make2;
        private ViewGroup layout_main_click, layout_collect;
        private TextView txt_collect;

        public ViewHolder(View view) {
            super(view);
            image_library_main = view.findViewById(R.id.image_library_main);
            image_library_collect = view.findViewById(R.id.image_library_collect);
            image_to_make = view.findViewById(R.id.image_to_make);
            layout_main_click = view.findViewById(R.id.layout_main_click);
            layout_collect = view.findViewById(R.id.layout_collect);
            txt_collect = view.findViewById(R.id.txt_collect);
            image_to_make2 = view.findViewById(R.id.image_to_make2);
        }
    }

    /**
     * Holder for the file_library_adv layout; onBindViewHolder binds nothing to it.
     */
    class AdvHolder extends RecyclerView.ViewHolder {
        private ViewGroup layout;

        public AdvHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);

        }
    }

    private class ContentOnClickListener implements View.OnClickListener {

        private CreateNewDetailBean.DataBeanX.DataBean bean = null;
        private int position = 0;

        public void setContentData(CreateNewDetailBean.DataBeanX.DataBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Card callbacks; onMake carries the bean of the tapped card.
     */
    public interface onItemClick {
        /**
         * 取消收藏
         */
        void onCollect(CreateNewDetailBean.DataBeanX.DataBean item, int position);

        /**
         * 去制作
         */
        void onMake(CreateNewDetailBean.DataBeanX.DataBean item);
    }
}
