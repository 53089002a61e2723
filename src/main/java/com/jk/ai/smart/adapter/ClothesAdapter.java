/*
 * Lists clothing options, each with an image read from the app's assets, a label, and a background
 * that marks whether it is selected. Each bind attaches a new click listener that holds that row's
 * bean. A click clears every select flag, sets the clicked one, passes the bean to onItemClick,
 * and redraws the list, so afterwards only the clicked bean is selected. deSelectedAll is public,
 * so callers can clear the selection, but it does not notify the adapter itself.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.ClothesBean;
import com.jk.ai.smart.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ClothesAdapter extends RecyclerView.Adapter<ClothesAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<ClothesBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public ClothesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.clothes_item, parent, false));
    }

    public void setList(List<ClothesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean's select flag picks one of two background drawables.
        final ClothesBean bean = list.get(position);
        // The asset is decoded again on every bind. If the file fails to open, the bitmap is null
        // and the image view is cleared.
        holder.imageView.setImageBitmap(getImageFromAssetsFile(bean.getUrl()));
        holder.textView.setText(bean.getMsg());
        holder.layout.setBackground(bean.isSelect() ?
                mContent.getResources().getDrawable(R.drawable.clothes_bg_select_item) : mContent.getResources().getDrawable(R.drawable.clothes_bg_not_select));


        // A new listener on each bind keeps a recycled row tied to the bean it shows now.
        ContentOnClickListener listener = new ContentOnClickListener();
        holder.layout.setOnClickListener(listener);
        listener.setContentData(bean);
        holder.layout.setTag(listener);
    }


    /**
     * fileName is a path relative to the assets root. An IOException is printed and null is
     * returned.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mContent.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Resets the flags only; the caller must notify the adapter for the rows to redraw.
     */
    public void deSelectedAll() {
        for (ClothesBean bean : list) {
            bean.setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout layout;
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.layout_Click);
            textView = view.findViewById(R.id.txt_content);
        }
    }

    private class ContentOnClickListener implements View.OnClickListener {
        private ClothesBean bean = null;

        public void setContentData(ClothesBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (bean != null) {
                deSelectedAll();
                // The flags were just cleared, so this negation always sets the clicked bean to
                // selected.
                bean.setSelect(!bean.isSelect());

                if (onItemClick != null) {
                    onItemClick.click(bean);
                }

                // Every row is redrawn because the row that was selected before can be anywhere in
                // the list.
                notifyDataSetChanged();
            }
        }
    }

    public interface onItemClick {
        void click(ClothesBean bean);
    }

    public void setOnItemClick(ClothesAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
