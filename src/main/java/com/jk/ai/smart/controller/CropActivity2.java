/*
 * Lets the user crop an image file named in the starting intent to a chosen preset and save the
 * result. initDataFromIntent reads the file path, initView fills the preset list and loads the
 * image into cropImageView, and the tab clicks swap which preset list the adapter shows. Saving
 * runs a chain of callbacks: the save click crops, mCropCallback scales a copy of the crop to the
 * selected preset and writes the crop to a time-named uri, and mSaveCallback then stores the
 * scaled copy and starts a media scan. The bitmap field carries the scaled copy between those two
 * callbacks, and sizeItemBean carries the current preset.
 */
package com.jk.ai.smart.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.CropMode;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.SizeItemBean;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.SizeItemAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.thread.SaveInThread;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ToastCustom;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CropActivity2 extends BaseActivity {

    private String path, client_Id;
    private int mWidth, mHeight;
    @BindView(R.id.size_recyclerView)
    RecyclerView size_recyclerView;
    @BindView(R.id.change_szie)
    ViewGroup change_szie;
    @BindView(R.id.txt_size_show)
    ImageView txt_size_show;
    @BindView(R.id.txt_create_select)
    ImageView txt_create_select;
    @BindView(R.id.txt_shop_show)
    ImageView txt_shop_show;
    @BindView(R.id.txt_size)
    TextView txt_size;
    @BindView(R.id.txt_idf)
    TextView txt_Idf;
    @BindView(R.id.txt_shop)
    TextView txt_shop;
    @BindView(R.id.cropImg)
    CropImageView cropImageView;
    private SizeItemAdapter sizeItemAdapter;
    private List<SizeItemBean> size_list = new ArrayList<>();
    @BindView(R.id.iv_bg_img)
    ImageView imageView;
    /**
     * Set to the first item of the size list in initView and replaced by each adapter item click.
     * Tab switches do not reset it, so it can hold an item from a list that is no longer shown.
     */
    private SizeItemBean sizeItemBean;
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;

    @BindView(R.id.iv_watermark_img)
    ImageView iv_watermark_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.crop_activity2);
        // ButterKnife.bind fills the @BindView fields and click handlers through
        // CropActivity2_ViewBinding, so the views are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        sizeItemAdapter = new SizeItemAdapter(this);
        // The adapter gets path here, so initDataFromIntent must have set it before initView runs.
        // A missing file_path extra leaves it null, and new File(path) below then throws.
        sizeItemAdapter.setPath(path);
        setTitle("尺寸裁剪");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        setRightTitle("分享");
        client_Id = FufeiCommonDataUtil.getUserId(this);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(CropActivity2.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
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
        size_recyclerView.setLayoutManager(mLayoutManager);
        // Starts on the txt_size tab (type 0), which matches the Utils.getSizeItem list loaded
        // below.
        changeView(0);
        size_recyclerView.setAdapter(sizeItemAdapter);
        size_list = Utils.getSizeItem();
        sizeItemAdapter.setList(size_list);
        // With an empty list, sizeItemBean stays null and the crop mode is left unchanged. The
        // null check in mCropCallback then skips scaling.
        if (!Utils.isEmpty(size_list)) {
            sizeItemBean = size_list.get(0);
            cropImageView.setCropMode(CropMode.FREE);
        }
        // mFrameRect is still null here. Load success and load failure both go to mLoadCallback,
        // whose handlers do nothing.
        cropImageView.load(Uri.fromFile(new File(path)))
                .initialFrameRect(mFrameRect)
                .useThumbnail(true)
                .execute(mLoadCallback);

        sizeItemAdapter.setOnItemClick(new SizeItemAdapter.OnItemClick() {
            @Override
            public void ItemClick(SizeItemBean bean) {
                // Tapping a preset changes only the frame shape through its CropMode. The target
                // pixel size is applied after cropping, in mCropCallback.
                sizeItemBean = bean;
                cropImageView.setCropMode(bean.getCropMode());
            }
        });

    }

    @Override
    public void onKeyDown() {
        // Hardware back shows the same confirm dialog as the title-bar back button, and only the
        // confirm choice leaves the activity.
        new ShowDialog(CropActivity2.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                backAnimActivity();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private Bitmap bitmap;

    /**
     * Receives results from the threads started by initThread and initInThread, both of which are
     * handed this handler.
     */
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 292 is handled, and its obj must be a String file path. Every
            // message, handled or not, is then passed to super.handleMessage.
            if (msg.what == 292) {
                disDialog();
                String path = (String) msg.obj;
                // Asks the media scanner to index the saved file so that it shows up in the
                // gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                        new File(path))));
                SaveDialog dialog = new SaveDialog(CropActivity2.this, "图片已保存到相册", "或点击文件库", "查看", true);
                dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                    @Override
                    public void onShare() {
                        // Shares the activity field path, which is the loaded source file. The
                        // local path above shadows that name only inside handleMessage.
                        FileUtil.sharePic(CropActivity2.this, CropActivity2.this.path);
                    }

                    @Override
                    public void onFile() {
                        ActivityUtil.intentActivity(CropActivity2.this, FileLibraryActivity.class);
                    }
                });
                dialog.show();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() must not be null, so the starting intent has to carry extras, with file_path
        // naming the image to crop.
        path = getIntent().getExtras().getString("file_path");
        isThings = getIntent().getExtras().getBoolean("file_type");
    }

    private boolean isThings;

    /**
     * Values 0, 1 and 2 select the txt_size, txt_Idf and txt_shop tabs. The matching label turns
     * black and its indicator shows, while the other two turn grey and hide. Any other value greys
     * and hides all three.
     */
    private void changeView(int type) {
        txt_size.setTextColor(type == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_666));
        txt_Idf.setTextColor(type == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_666));
        txt_shop.setTextColor(type == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_666));
        txt_size_show.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        txt_create_select.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        txt_shop_show.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.layout_create_select, R.id.layout_size, R.id.layout_shop, R.id.layout_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab case clears and replaces size_list and hands the new list to the adapter.
            // sizeItemBean keeps its old value until an item is tapped.
            case R.id.layout_create_select:
                changeView(1);
                if (!Utils.isEmpty(size_list))
                    size_list.clear();
                size_list = Utils.getSizeIdItem();
                sizeItemAdapter.setList(size_list);
                break;
            case R.id.layout_save:
                // Not logged in opens the WeChat login screen. Logged in but not VIP while
                // settingsBean.state is on opens the pay screen.
                if (Utils.isLogin()) {
                    if (Utils.isVip() || !AppApplication.settingsBean.state) {
                        // A repeat tap inside the fast-click window is dropped, so one tap starts
                        // one crop.
                        if (Utils.isFastClick()) {
                            return;
                        }
                        // Crops the current frame and sends the result to mCropCallback. The uri
                        // passed here is the source file.
                        cropImageView.crop(Uri.fromFile(new File(path))).execute(mCropCallback);
                    } else {
                        ActivityUtil.toPay(this);
                    }
                } else {
                    ActivityUtil.intentActivity(this, WxLoginActivity.class);
                }
                break;
            case R.id.layout_shop:
                changeView(2);
                if (!Utils.isEmpty(size_list))
                    size_list.clear();
                size_list = Utils.getSizeShopItem();
                sizeItemAdapter.setList(size_list);
                break;
            case R.id.layout_size:
                changeView(0);
                if (!Utils.isEmpty(size_list))
                    size_list.clear();
                size_list = Utils.getSizeItem();
                sizeItemAdapter.setList(size_list);
                break;
        }
    }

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

        public void onSuccess(Bitmap cropped) {
            bitmap = cropped;
            // Scaling depends on the preset title. An exact "1寸" gives 295x413, an exact "2寸"
            // gives 413x579, a title containing "800px" gives 800x800 and one containing "1000px"
            // gives 1000x1000. Any other title, or a null preset, keeps the crop unscaled. The
            // result stays in the bitmap field for mSaveCallback.
            if (!Utils.isEmpty(sizeItemBean) && !Utils.isEmpty(sizeItemBean.getTitle())) {
                if (sizeItemBean.getTitle().equals("1寸")) {
                    bitmap = big(bitmap, 295f, 413f);

                } else if (!Utils.isEmpty(sizeItemBean) && sizeItemBean.getTitle().equals("2寸")) {
                    bitmap = big(bitmap, 413f, 579f);
                } else if (sizeItemBean.getTitle().contains("800px")) {
                    bitmap = big(bitmap, 800f, 800f);
                } else if (sizeItemBean.getTitle().contains("1000px")) {
                    bitmap = big(bitmap, 1000f, 1000f);
                }
            }
            // The watermark view is hidden during the save and is shown again only in the save
            // callback's success path.
            iv_watermark_img.setVisibility(View.GONE);
            // Writes the crop to a new time-named uri, and mSaveCallback runs when that write
            // finishes.
            cropImageView.save(cropped).compressFormat(mCompressFormat).execute(createSaveUri(), mSaveCallback);
        }

        @Override
        public void onError(Throwable e) {
            ToastCustom.showToast(CropActivity2.this, "裁剪失败，请重试！");
        }
    };

    private final CropCallback mInCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // Does the same save step as mCropCallback but without scaling, and routes the result
            // to mInSaveCallback, which hands it to SaveInThread.
            iv_watermark_img.setVisibility(View.GONE);
            cropImageView.save(cropped).compressFormat(mCompressFormat).execute(createSaveUri(), mInSaveCallback);
        }

        @Override
        public void onError(Throwable e) {
        }
    };


    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            disDialog();
            // The same rule as the save-click gate, so coming from it the else branch writes the
            // scaled bitmap.
            if (!Utils.isVip() && AppApplication.settingsBean.state) {
                ActivityUtil.toPay(CropActivity2.this);
            } else {
                // Passes the bitmap field, which holds the copy scaled in mCropCallback, to
                // FileUtils.saveImage, then scans the path it returns.
                String path = FileUtils.saveImage(bitmap);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                        new File(path))));
                ToastCustom.showToast(CropActivity2.this, "保存成功，请到相册查看！");
            }
            iv_watermark_img.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            // On failure the watermark view stays hidden.
            disDialog();
        }
    };

    private final SaveCallback mInSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            // models keeps every uri added here, and nothing in this class removes any, so each
            // new thread gets every uri saved so far.
            models.add(outputUri);
            initInThread(models);
            iv_watermark_img.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            disDialog();
        }
    };

    public Uri createSaveUri() {
        return createNewUri(this, mCompressFormat);
    }

    /**
     * The file name comes from the current time to the second, e.g. pattern yyyyMMdd_HHmmss plus
     * ".jpeg" for JPEG. Two calls in the same second return the same uri, and format sets the
     * extension.
     */
    public static Uri createNewUri(Context context, Bitmap.CompressFormat format) {
        long currentTimeMillis = System.currentTimeMillis();
        Date today = new Date(currentTimeMillis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String title = dateFormat.format(today);
        // title is appended straight to FileUtil.basePath, with no separator added between them.
        String path = FileUtil.basePath + title + "." + format.name().toLowerCase();
        return Uri.fromFile(new File(path));
    }

    private float scal = 0.8f;
    private RectF mFrameRect = null;

    private void initThread(Bitmap bitmap) {
        // Each call creates and starts a new thread, which reports back through myHandler.
        SaveThread saveThread = new SaveThread("mHandlerThread");
        saveThread.setUiHandler(myHandler, bitmap);
        saveThread.start();
    }

    private void initInThread(List<Uri> models) {
        SaveInThread saveThread = new SaveInThread("mHandlerThread");
        saveThread.setUiHandler(myHandler, models);
        saveThread.start();
    }

    /**
     * Scales each axis by its own factor, so the result is about x by y pixels whatever the source
     * aspect ratio. For a 600x800 crop and the 1寸 preset, the factors are 295/600 ≈ 0.49 and
     * 413/800 ≈ 0.52, which gives 295x413. The final createBitmap argument turns on filtering.
     */
    public static Bitmap big(Bitmap bitmap, float x, float y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(x / width, y / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private List<Uri> models = new ArrayList<>();
}
