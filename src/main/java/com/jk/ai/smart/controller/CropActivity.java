/*
 * Lets the user pick a region of a picture and hands the cropped file on to CuttingActivity2. The
 * path, "file_type" value and background bean come from the intent. initView loads the picture
 * into the CropImageView in free mode and lists size presets in a horizontal RecyclerView, whose
 * taps switch the current preset and crop mode. A crop click, when logged in and not a fast
 * repeat, ends in mCropCallback, which resizes the result for the "1寸" and "2寸" presets and saves
 * it as JPEG to a time-named file. mSaveCallback then starts CuttingActivity2 with the new path,
 * the type and the background, and finishes this screen.
 */
package com.jk.ai.smart.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.CropMode;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.SizeItemBean;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.SizeItemAdapter;
import com.jk.ai.smart.dialog.CropPlayDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 裁剪图片
 */
public class CropActivity extends BaseActivity {

    /**
     * Replaced by Utils.getSizeItem() in initView and cleared in onDestroy.
     */
    private List<SizeItemBean> size_list = new ArrayList<>();
    @BindView(R.id.cropImg)
    CropImageView cropImageView;
    @BindView(R.id.size_recyclerView)
    RecyclerView size_recyclerView;
    @BindView(R.id.change_szie)
    ViewGroup change_szie;
    @BindView(R.id.iv_bg_img)
    ImageView imageView;

    private SizeItemAdapter sizeItemAdapter;

    /**
     * Preset chosen in the size list: the first one at start, then whichever the user taps;
     * mCropCallback reads its title to pick the output size.
     */
    private SizeItemBean sizeItemBean;
    /**
     * Background bean from the "file_create_bg" extra, forwarded unchanged to CuttingActivity2.
     */
    private CreateDetailBean.DataBean backGround;
    private CreateNewDetailBean.DataBeanX.DataBean newBackGround;
    /**
     * Latest crop result, possibly rescaled, that gets saved.
     */
    private Bitmap bitmap;

    /**
     * Used both for encoding and for the file extension in createNewUri, so the saved bytes and
     * the ".jpeg" name stay in step.
     */
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;

    private String path;
    /**
     * The "file_type" extra, passed on to CuttingActivity2.
     */
    private int isThings;
    private boolean onlyCut;
    private float scal = 0.8f;

    private RectF mFrameRect = null;
    private int mWidth;
    private int mHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.crop_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        WeakReference<CropActivity> activityWeakReference = new WeakReference<>(this);
        sizeItemAdapter = new SizeItemAdapter(this);
        // The adapter gets the source path as well as the preset list.
        sizeItemAdapter.setPath(path);
        setTitle("调整抠图区域");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(CropActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        backAnimActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        size_recyclerView.setLayoutManager(layoutManager);
        size_recyclerView.setAdapter(sizeItemAdapter);

        size_list = Utils.getSizeItem();
        // The first preset is selected, but the view starts in FREE mode whatever mode that preset
        // carries; a preset's own mode applies only after a tap.
        if (!Utils.isEmpty(size_list)) {
            sizeItemBean = size_list.get(0);
            cropImageView.setCropMode(CropMode.FREE);
        }
        sizeItemAdapter.setList(size_list);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);



        // The same file is used again as the crop source in onViewClicked.
        Uri uri = Uri.fromFile(new File(path));

        // mLoadCallback ignores both success and failure, so a picture that fails to load gives no
        // message.
        cropImageView.load(uri)
                .initialFrameRect(mFrameRect)
                .useThumbnail(true)
                .execute(mLoadCallback);




        // The how-to dialog appears unless the "crop_file_flag" value in Storage is true.
        if (!Storage.getBoolean(this, "crop_file_flag")) {
            new CropPlayDialog(this);
        }

        // A tap makes that preset current and applies its crop mode at once.
        sizeItemAdapter.setOnItemClick(new SizeItemAdapter.OnItemClick() {
            @Override
            public void ItemClick(SizeItemBean bean) {
                sizeItemBean = bean;

                cropImageView.setCropMode(bean.getCropMode());

            }
        });


    }

    @Override
    public void onKeyDown() {
        // The back key and the title bar's left text both ask before leaving through
        // backAnimActivity.
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                backAnimActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Returns the Uri of a new output file.
     */
    public Uri createSaveUri() {

        // Each call names the file after the current second, so the Uri changes from one second to
        // the next.
        return createNewUri(CropActivity.this, mCompressFormat);
    }

    /**
     * Returns a Uri for a new output file named after the current time.
     */
    public static Uri createNewUri(Context context, Bitmap.CompressFormat format) {
        // The name has one-second resolution, so two saves in the same second give the same file
        // name. The extension follows format, e.g. ".jpeg" for JPEG.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // The timestamp uses the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String title = dateFormat.format(date);
        String path = FileUtil.basePath + title + "." + format.name().toLowerCase();
        return Uri.fromFile(new File(path));
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // Missing keys give Bundle defaults: null path, type 0, false and a null background; an
        // intent with no extras at all fails on getExtras().
        path = getIntent().getExtras().getString("file_path");
        isThings = getIntent().getExtras().getInt("file_type");
        onlyCut = getIntent().getExtras().getBoolean("cut_only");
        backGround = getIntent().getExtras().getParcelable("file_create_bg");

    }


    @OnClick({R.id.layout_to_crop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_to_crop) {
            // When Utils.isFastClick() returns true the click is dropped, so a quick double tap
            // starts a single crop.
            if (Utils.isFastClick()) {
                return;
            }

            if (Utils.isLogin()) {
                // Crops from the original file rather than the preview; the result arrives in
                // mCropCallback.
                cropImageView.crop(Uri.fromFile(new File(path))).execute(mCropCallback);
            } else {
                // Without a login no crop runs; the user is passed to ActivityUtil.toDialog
                // instead.
                ActivityUtil.toDialog(this);
            }
        }
    }


    /**
     * Scales to zoomWidth by zoomHight pixels, each axis on its own, so the aspect ratio is not
     * kept: a 590x826 crop with 295x413 gets factors 0.5 and 0.5, a 600x600 one gets about 0.49
     * and 0.69.
     */
    public static Bitmap big(Bitmap bitmap, float zoomWidth, float zoomHight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(zoomWidth / width, zoomHight / height);
        // The last argument turns on filtering, so the scaled pixels are smoothed; the size comes
        // out at the requested one within rounding.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    // Callbacks

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap bm) {
            bitmap = bm;
            // A null preset or one with an empty title skips resizing, and so does any title other
            // than the two below.
            if (!Utils.isEmpty(sizeItemBean)) {
                if (!Utils.isEmpty(sizeItemBean.getTitle())) {
                    // The "1寸" preset forces 295x413 pixels and "2寸" forces 413x579, through
                    // big().
                    if (sizeItemBean.getTitle().equals("1寸")) {
                        bitmap = big(bm, 295, 413);

                    } else if (
                            !Utils.isEmpty(sizeItemBean) && sizeItemBean.getTitle().equals("2寸")) {
                        bitmap = big(bm, 413, 579);
                    }

                }

            }
            // 剪裁后图片等比例存储
            cropImageView.save(bitmap).compressFormat(mCompressFormat).
                    execute(createSaveUri(), mSaveCallback);

        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Runs after the JPEG is written; outputUri is the file Uri built by createSaveUri.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            disDialog();
            Bundle bundle = new Bundle();
            bundle.putString("file_path", outputUri.getPath());
            bundle.putInt("file_type", isThings);
            bundle.putParcelable("file_create_bg", backGround);
            ActivityUtil.intentActivity(CropActivity.this, CuttingActivity2.class, bundle);

            // Finishing here means going back from CuttingActivity2 does not return to this crop
            // screen.
            finish();
        }

        @Override
        public void onError(Throwable e) {
            // On a save failure only the dialog is dismissed; the user stays on this screen.
            disDialog();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the preset list and drops the RecyclerView reference when the activity is
        // destroyed.
        if (size_list != null) {
            size_list.clear();
        }
        if (size_recyclerView != null) {
            size_recyclerView = null;
        }
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed activity reachable.
         */
        private final WeakReference<CropActivity> mActivty;

        private MyHandler(CropActivity activity) {
            mActivty = new WeakReference<CropActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only passes messages on to Handler's default handling.
            super.handleMessage(msg);

        }

    }
}
