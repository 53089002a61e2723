/*
 * Supplies banner pages built from detail beans. Each page takes the full screen width and a
 * height that keeps the item's width-to-height ratio. Glide loads the image at that size, and the
 * callback rounds its corners before showing it. The data is held by the BannerAdapter superclass
 * and is read with getData and getRealPosition.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BannerAdapter<CreateNewDetailBean.DataBeanX.DataBean, RecyclerView.ViewHolder> {


    private LayoutInflater mInflater;
    private Context mContext;
    private List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();

    public CardAdapter(Context context, List<CreateNewDetailBean.DataBeanX.DataBean> mDatas) {
        super(mDatas);

        mInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the id of the bean at the data index for this banner position.
        // onCreateHolder ignores the type and inflates item_card for every page.
        return getData(getRealPosition(position)).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(BannerUtils.getView(parent, R.layout.item_card));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, CreateNewDetailBean.DataBeanX.DataBean data, int position, int size) {

        // This cast holds because onCreateHolder only creates CardViewHolder.
        CardAdapter.CardViewHolder myHolder = (CardAdapter.CardViewHolder) holder;

        ViewGroup.LayoutParams params = myHolder.image_library_main.getLayoutParams();
        float width = ScreenUtils.getScreenWidth(mContext);
        params.width = (int) width;
        // Example: a screen width of 1080 and an image of 720 by 1280 give a scale of 1.5 and a
        // height of 1920. A data width of 0 gives an infinite scale, which the int cast turns into
        // Integer.MAX_VALUE, or into 0 if the height is also 0.
        float scale = (width+0.0f) / data.getWidth();
        params.height = (int) (data.getHeight() * scale);
        myHolder.image_library_main.setLayoutParams(params);

        // The override makes Glide decode at the laid-out size. Disk caching is off, so a bitmap
        // that is not in the memory cache is fetched again from the URL. The placeholder and error
        // states show the same mipmap.
        Glide.with(mContext).asBitmap().load(data.getUrl())
                .apply(new RequestOptions().override(params.width,params.height)
                        .placeholder(R.mipmap.icon_create_bg_orgin)
                        .error(R.mipmap.icon_create_bg_orgin)
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {

                    //创建圆角矩形对象
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    //设置圆角弧度
                    roundedBitmapDrawable.setCornerRadius(35);

                    // The 35-pixel corner radius is drawn into a new bitmap through
                    // GlideEngine.drawableToBitmap, and that bitmap is what the image view
                    // receives.
                    Bitmap bitmap = GlideEngine.createGlideEngine().drawableToBitmap(roundedBitmapDrawable);

                    myHolder.image_library_main.setImageBitmap(bitmap);

                }


            }
        });

    }


    class CardViewHolder extends RecyclerView.ViewHolder {

        RoundRelativeLayout layout_main_click;
        RoundImageView image_library_main;

        public CardViewHolder(View itemView) {
            super(itemView);


            layout_main_click= itemView.findViewById(R.id.layout_main_click);
            image_library_main = itemView.findViewById(R.id.image_library_main);

        }
    }
}
