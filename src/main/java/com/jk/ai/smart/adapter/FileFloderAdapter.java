/*
 * Shows a mixed list as a grid in which FileModel entries are section headers and FileItemBean
 * entries are image or video tiles. getItemViewType picks one of three view types from the element
 * class and the FileModel type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. The isShow flag switches tiles between browse mode and selection
 * mode. In browse mode taps go to onWatch and onDelete. In selection mode taps toggle each bean's
 * select flag and report onSelect. The selection lives in the beans themselves, so selectedAll,
 * deSelectedAll and getSelect read and write the same objects the caller's list holds.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.FileItemBean;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.FileModel;
import com.jk.ai.smart.util.DateUtils;
import com.jk.ai.smart.view.CustomerPlayerView;
import com.jk.ai.smart.view.GlideEngine;
import com.jk.ai.smart.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FileFloderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only FileItemBean and FileModel objects; any other class is typed as a tile and then
     * throws at the FileItemBean cast in onBindViewHolder. The constructor replaces this initial
     * list with the caller's own list object.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * View type codes: VIEW_ITEM for a FileItemBean tile, VIEW_PROG for a FileModel whose type is
     * 1, and ITEMS for any other FileModel.
     */
    public final int VIEW_ITEM = 0;
    public final int VIEW_PROG = 1;
    public final int ITEMS = 2;
    private Context mContent;
    private LayoutInflater mInflater;
    private MyGridLayoutManager myGridLayoutManager;
    private boolean isShow;
    private OnItemClick onItemClick;

    /**
     * The RecyclerView is not notified here, so the new mode shows only in views bound after the
     * change.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public FileFloderAdapter(Context mContent, List<Object> list, MyGridLayoutManager myGridLayoutManager) {
        this.mContent = mContent;
        this.list = list;
        this.myGridLayoutManager = myGridLayoutManager;
        mInflater = LayoutInflater.from(this.mContent);
        // Headers of type 1 take one span and every other position takes three;
        // onAttachedToRecyclerView may later replace this lookup.
        this.myGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == VIEW_PROG) {
                    return 1;
                }
                return 3;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_ITEM) {
            View view = mInflater.inflate(R.layout.picture_items, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == ITEMS) {
            // FileModel headers of other types share the title layout with dated headers but get
            // an AddressHolder, which shows the message text unchanged.
            View view = mInflater.inflate(R.layout.picture_title_show, parent, false);
            holder = new AddressHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.picture_title_show, parent, false);
            holder = new TitleHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            FileItemBean image = (FileItemBean) list.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Selection is drawn both as a background drawable on the tile and as the checkbox
            // state; the checkbox itself is visible only in selection mode.
            viewHolder.layout_show_onclick.setBackground(image.isSelect() ? mContent.getResources().getDrawable(R.drawable.picture_items_select) : null);
            viewHolder.checkboxs.setVisibility(isShow ? View.VISIBLE : View.GONE);
            viewHolder.checkboxs.setChecked(image.isSelect());
            // A mime type ending in video/mp4 shows the player view and loads the picture into its
            // thumb view; anything else hides the player and loads into the plain image view.
            if (!image.getMimeType().endsWith("video/mp4")) {
                viewHolder.customer.setVisibility(View.GONE);
                GlideEngine.createGlideEngine().loadBgImage(mContent, image.getPhoto_url(), viewHolder.imageView);
            } else {
                viewHolder.customer.setVisibility(View.VISIBLE);
                GlideEngine.createGlideEngine().loadBgImage(mContent, image.getPhoto_url(), viewHolder.thumb);
            }
            // In browse mode taps open or delete the item; the position passed to the callback is
            // the index at bind time.
            if (!isShow) {
                viewHolder.layout_show_onclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //浏览
                        if (onItemClick != null) {
                            onItemClick.onWatch(image, position);
                        }
                    }
                });
                // The delete button is made clickable again here because selection mode turns that
                // off and holders are reused between modes.
                viewHolder.image_delete.setClickable(true);
                viewHolder.image_delete.setFocusable(true);
                viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onDelete(image, position);
                        }
                    }
                });
            } else {
                viewHolder.image_delete.setClickable(false);
                viewHolder.image_delete.setFocusable(false);
                //选择控制
                ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
                viewHolder.layout_show_onclick.setOnClickListener(contentOnClickListener);
                contentOnClickListener.setContentData(image, position);
                viewHolder.layout_show_onclick.setTag(contentOnClickListener);
            }
        } else if (holder instanceof TitleHolder) {
            String dates = "";
            // Dated headers keep a time string in the message; DateUtils turns it into a long and
            // formats it back into the text shown.
            Long time = DateUtils.stringToLong(((FileModel) list.get(position)).getMessage());
            dates = DateUtils.format(time);
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.txt_date_time.setText(dates);
        } else if (holder instanceof AddressHolder) {
            FileModel fileModel = (FileModel) list.get(position);
            AddressHolder addressHolder = (AddressHolder) holder;
            addressHolder.txt_date_time.setText(fileModel.getMessage());
        }
    }

    /**
     * Clears the select flag of every FileItemBean, leaves headers untouched, and refreshes the
     * whole list even when it is empty.
     */
    public void deSelectedAll() {
        if (!Utils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FileItemBean) {
                    ((FileItemBean) list.get(i)).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same walk as deSelectedAll, but marks every FileItemBean as selected.
     */
    public void selectedAll() {
        if (!Utils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FileItemBean) {
                    ((FileItemBean) list.get(i)).setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the selected beans in display order; it is empty when nothing is
     * selected or the list is empty.
     */
    public List<FileItemBean> getSelect() {
        List<FileItemBean> selected = new ArrayList<>();
        if (!Utils.isEmpty(this.list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FileItemBean) {
                    if (((FileItemBean) list.get(i)).isSelect()) {
                        selected.add(((FileItemBean) list.get(i)));
                    }
                }
            }
        }
        return selected;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // When the RecyclerView uses a GridLayoutManager, this lookup replaces the constructor's:
        // item tiles take one span and both header types take three.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == VIEW_ITEM ? 1 : 3;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // FileModel elements are headers, with type 1 giving VIEW_PROG and any other type giving
        // ITEMS; every other element is a tile.
        if (isSection(position)) {
            int type = ((FileModel) list.get(position)).getType();
            if (type == 1) {
                return VIEW_PROG;
            } else {
                return ITEMS;
            }
        } else {
            return VIEW_ITEM;
        }
    }

    private boolean isSection(int position) {
        return list.get(position) instanceof FileModel;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClick {
        /**
         * 选择状态改变
         */
        void onSelect();

        /**
         * 查看
         */
        void onWatch(FileItemBean item, int position);

        /**
         * 删除
         */
        void onDelete(FileItemBean item, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one tile; thumb is looked up inside the player view, not from the tile
     * root.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView, image_delete;
        private ViewGroup layout_show_onclick;
        private CheckBox checkboxs;
        private RelativeLayout layout_photo;
        private CustomerPlayerView customer;
        private ImageView thumb;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            image_delete = view.findViewById(R.id.image_delete);
            layout_show_onclick = view.findViewById(R.id.layout_show_onclick);
            checkboxs = view.findViewById(R.id.checkboxs);
            layout_photo = view.findViewById(R.id.layout_photo);
            customer = view.findViewById(R.id.customer);
            thumb = customer.findViewById(R.id.thumb);

        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView txt_date_time;

        public TitleHolder(View view) {
            super(view);
            txt_date_time = view.findViewById(R.id.txt_date_time);
        }
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        TextView txt_date_time;

        public AddressHolder(View view) {
            super(view);
            txt_date_time = view.findViewById(R.id.txt_date_time);
        }
    }

    /**
     * Carries the bean bound to a tile so a tap can toggle it; until setContentData supplies a
     * bean, taps are ignored.
     */
    private class ContentOnClickListener implements View.OnClickListener {

        private FileItemBean bean = null;
        private int position = 0;

        public void setContentData(FileItemBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (bean != null) {
                // Flips the flag, lets the owner re-read the selection through onSelect, then
                // rebinds everything so the checkbox and background follow.
                bean.setSelect(!bean.isSelect());

                if (onItemClick != null) {
                    onItemClick.onSelect();
                }

                notifyDataSetChanged();
            }
        }
    }
}
