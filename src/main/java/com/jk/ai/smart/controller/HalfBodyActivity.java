/*
 * Shows a photo over a solid background colour picked from a horizontal list, then exports the
 * composed layout as a larger image file. The intent supplies the image path and a type, which
 * initView uses to set the title and size the layout. Picking a list item re-runs showImage with
 * that item's colour: Glide loads the bitmap, the layout background is painted, and loadImg
 * decodes the file again to fill the image view. Saving depends on login and payment state, and
 * the on-screen watermark is hidden just before the layout is rendered to a bitmap.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ToastCustom;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MyImageView;
import com.jk.ai.smart.view.WaterMarkBg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HalfBodyActivity extends BaseActivity {
    /**
     * Path of the source photo from the intent; showImage loads it through Glide and loadImg
     * decodes it straight from disk.
     */
    private String imagePath;
    @BindView(R.id.img2)
    MyImageView myImageView;
    @BindView(R.id.ll_paiban)
    LinearLayout ll_paiban;
    @BindView(R.id.ll_meiyaa)
    RelativeLayout ll_meiyaa;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Background entries shown in the list; initView replaces the empty list with items built from
     * the parsed colour data.
     */
    private List<BackGroundItemBean> list = new ArrayList<>();
    private BackgroundAdapter backgroundAdapter;

    @BindView(R.id.txt_choose)
    TextView txt_choose;
    @BindView(R.id.txt_cancle)
    TextView txt_cancle;
    @BindView(R.id.water)
    View water;
    private int type;//0 半身照  1职业照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_half_body);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle(type == 0 ? "半身照处理" : "职业照处理");
        // The layout is 700 px wide and 2:3 (700x1050) for half-body or 3:4 (700x933) for
        // professional photos, the ratio of the saved image that is scaled up from it.
        ll_paiban.setLayoutParams(new LinearLayout.LayoutParams(700, type == 0 ? 1050 : 933));
        backgroundAdapter = new BackgroundAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ll_paiban.setGravity(0x64);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(backgroundAdapter);
        // The colour data is parsed twice: here to build the list items, and on the next call to
        // take the first entry's start colour.
        list = Utils.getItemList(Utils.parseJson(Utils.getColor()), 0, this);
        backgroundAdapter.setList(list);
        // Applies the first background colour before any item is picked, so the preview opens
        // already coloured.
        showImage(imagePath, Utils.parseJson(Utils.getColor()).getBackground_color().get(0).getStart_color());
        ArrayList<String> strings = new ArrayList<>();
        strings.add("保存即可导出无水印照片");
        water.setVisibility(View.VISIBLE);
        // The watermark tiles the given text over the preview and stays visible until a save hides
        // it.
        water.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 13));
        // Each selection reloads the photo with the item's start colour; only the background
        // changes.
        backgroundAdapter.setItemClickInterface(new BackgroundAdapter.itemClickInterface() {
            @Override
            public void select(BackGroundItemBean itemBean) {
                showImage(imagePath, itemBean.getStart_color());
            }
        });
        //初始化主题
        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
            txt_choose.setBackground(getResources().getDrawable(R.drawable.shape_pri_cor25));
            txt_choose.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_cancle.setBackground(getResources().getDrawable(R.drawable.shape_blue_cor25));
        }
    }

    @OnClick({R.id.txt_cancle, R.id.txt_choose})
    public void onViewClicked(View view) {
        // txt_cancle performs the save, and txt_choose leaves the screen.
        switch (view.getId()) {
            case R.id.txt_cancle:
                if (Utils.isLogin()) {
                    // Non-VIP users are sent to payment only while the settings flag state is
                    // true; when it is false, any logged-in user can save.
                    if (!Utils.isVip() && AppApplication.settingsBean.state) {
                        ActivityUtil.toPay(this);
                    } else {
                        // Hiding the watermark before capture keeps it out of the rendered bitmap;
                        // it is not made visible again afterwards.
                        findViewById(R.id.water).setVisibility(View.GONE);
                        String imgpath;
                        if (type == 0) {//0 半身照  1职业照
                            // The 700x1050 layout is scaled to 1200x1800, a factor of about 1.714
                            // on both axes, so the 2:3 ratio holds.
                            imgpath = FileUtils.saveImage(big(BitmapUtils.createViewBitmap(ll_paiban, this), 1200, 1800));
                        } else {
                            // 700x933 is scaled to 1200x1600, factors of about 1.714 and 1.715, so
                            // the 3:4 ratio holds within rounding.
                            imgpath = FileUtils.saveImage(big(BitmapUtils.createViewBitmap(ll_paiban, this), 1200, 1600));
                        }
                        // The media scanner broadcast asks the system to index the new file so it
                        // appears in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + new File(imgpath)));
                        sendBroadcast(intent);
                        ToastCustom.showToast(this, "保存成功，请到相册查看！");
                    }
                } else {
                    ActivityUtil.toLogin(this);
                }
                break;

            case R.id.txt_choose:
                // Leaves through the same animated back transition as the back key.
                backAnimActivity();
                break;
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        imagePath = getIntent().getExtras().getString("file_path");
        type = getIntent().getExtras().getInt("photo_type");
    }

    private void showImage(String imagePath, int color) {
        // Integer.toHexString gives the colour as hex digits, so 0xFF3366CC becomes "#ff3366cc",
        // which Color.parseColor reads as ARGB.
        String start_color = "#" + Integer.toHexString(color);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(ContextUtils.getContext()).asBitmap().load(imagePath);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ll_paiban.setBackgroundColor(Color.parseColor(start_color));
                loadImg();
            }

            @Override
            public void onLoadFailed(Drawable error) {
                super.onLoadFailed(error);
                // On failure a dialog is dismissed and the background is left unchanged.
                disDialog();
            }
        };
        bitmapRequestBuilder.into(target);
    }

    public void loadImg() {
        // Decodes at full ARGB_8888 colour depth with no dithering.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath, options);
        // Finds the height that keeps the source ratio at a 700-pixel width; for example, a
        // 1400x2000 photo gives 2000*700/1400 = 1000.
        int int_height = (int) ((double) decodeFile.getHeight() * 700.0 / (double) decodeFile.getWidth());
        Bitmap big = big(decodeFile, 700, int_height);
        myImageView.setImageBitmap(big);
    }

    /**
     * Stretches a bitmap to exactly x by y pixels with a separate scale factor per axis, so
     * 1400x2100 to 700x1050 scales both by 0.5. The aspect ratio is kept only when the target
     * matches it, and the true flag filters the scaled pixels.
     */
    public static Bitmap big(Bitmap bitmap, float x, float y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(x / width, y / height);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }
}
