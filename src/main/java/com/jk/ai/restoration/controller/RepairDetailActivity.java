/*
 * Shows a repaired photo beside its original so the user can compare them, save the repaired copy
 * or open further editing. initView decodes both images from paths passed as intent extras and
 * closes the screen if either cannot be loaded. onResume refreshes the user id that is used in
 * saved file names. onViewClicked dispatches each tap by view id, and setSelectView keeps the two
 * thumbnail frames, their labels and the watermark overlay in step. Saving checks login, then VIP
 * status, then a fast double tap, in that order.
 */
package com.jk.ai.restoration.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomTextView;
import com.jess.picture.lib.tools.DoubleUtils;
import com.jk.ai.restoration.view.BannerView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class RepairDetailActivity extends BaseActivity {
    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.iv_l1)
    ImageView ivL1;
    @BindView(R.id.v_kuang1)
    View vKuang1;
    @BindView(R.id.iv_l2)
    ImageView ivL2;
    @BindView(R.id.v_kuang2)
    View vKuang2;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.tv_jinxiu)
    RelativeLayout tvJinxiu;
    @BindView(R.id.tv_save)
    LinearLayout tvSave;
    @BindView(R.id.iv_chu1)
    CustomTextView ivChu1;
    @BindView(R.id.iv_chu2)
    CustomTextView ivChu2;
    @BindView(R.id.image_shuiin)
    ImageView imageShuiin;
    @BindView(R.id.yindao_lay)
    RelativeLayout yindaoLay;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    /**
     * Path of the repaired image: it is shown by default and is the file copied on save.
     */
    private String path;
    private Bitmap originalBitmap;
    private Bitmap repairedBitmap;
    private RectF rectF;
    /**
     * Path of the unrepaired image: it is shown in the first thumbnail and passed on for further
     * editing.
     */
    private String originalPath;
    private int ActiveType = 0;
    /**
     * Refreshed in each onResume; used with the suffix "_IDPhoto" as the name argument when
     * creating the saved file.
     */
    private String client_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_repair_detail);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("照片修复");
        path = getIntent().getStringExtra("path");
        originalPath = getIntent().getStringExtra("originalPath");
        ActiveType = getIntent().getIntExtra("ActivityType", 0);
        // decodeFile yields null for an unreadable file, and any thrown exception is swallowed, so
        // both kinds of failure reach the null check below.
        try {
            originalBitmap = BitmapFactory.decodeFile(originalPath);
            repairedBitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {

        }

        // Both bitmaps are needed because each thumbnail shows one of them. If either is missing,
        // a toast is shown and the screen finishes instead of showing a partial comparison.
        if (originalBitmap == null || repairedBitmap == null) {
            ToastUtils.showToast("图片加载失败,请重试！");
            finish();
            return;
        } else {
            image.setImageBitmap(repairedBitmap);
            ivL1.setImageBitmap(originalBitmap);
            ivL2.setImageBitmap(repairedBitmap);
            // The large view starts on the repaired image, so non-VIP users see the watermark from
            // the start, matching the state setSelectView(2) would set.
            if (!Utils.isVip()) {
                imageShuiin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the id here rather than once in onCreate picks up a login completed on another
        // screen before the user returns to save.
        client_Id = FufeiCommonDataUtil.getUserId(ContextUtils.getContext());

    }

    @OnClick({R.id.iv_l1, R.id.iv_l2, R.id.tv_home, R.id.tv_custom, R.id.tv_jinxiu, R.id.tv_save, R.id.yd_cancel})
    public void onViewClicked(View view) {
        // Every id listed in the OnClick annotation has a case; the binding also routes the same
        // seven ids here.
        switch (view.getId()) {
            case R.id.iv_l1:
                setSelectView(1);
                image.setImageBitmap(originalBitmap);
                break;
            case R.id.iv_l2:
                setSelectView(2);
                image.setImageBitmap(repairedBitmap);
                break;
            case R.id.tv_home:
                // Confirming opens HomeActivity2 and cancelling leaves the screen as it is.
                new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        ActivityUtil.intentActivity(RepairDetailActivity.this, HomeActivity2.class);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.tv_custom:
                ActivityUtil.OpenCustom(this);
                break;
            case R.id.tv_jinxiu:
                // Further editing starts from the original image, not the repaired one.
                Intent intent = new Intent(this, CustomTruingActivity.class);
                intent.putExtra("detail_path", originalPath);
                startActivity(intent);
                MobclickAgent.onEvent(this, "event_27");
                break;
            case R.id.tv_save:
                // Gate order: a logged-out user gets the login dialog, and a logged-in non-VIP
                // user is sent to payment; only a VIP reaches the copy.
                if (!Utils.isLogin()) {
                    ActivityUtil.toDialog(RepairDetailActivity.this);
                    return;
                }
                if (!Utils.isVip()) {
                    ActivityUtil.toPay(this);
                    return;
                }

                // Taps that come too close together are ignored here, in addition to the
                // debouncing applied in the binding.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The current time in milliseconds is the second name argument, so each
                    // accepted save creates a new file instead of overwriting an earlier one.
                    File file = FileUtils.getNewFile(this, client_Id + "_IDPhoto", String.valueOf(System.currentTimeMillis()));
                    FileUtil.copy(path, file.getPath());
                    // The media-scan broadcast with a file URI asks the system to index the copy
                    // so it shows in the gallery.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://" + file.getAbsolutePath())));
                    SaveDialog dialog = new SaveDialog(RepairDetailActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {

                        @Override
                        public void onShare() {
                            // Sharing uses the saved copy, not the repaired source path.
                            FileUtil.sharePic(RepairDetailActivity.this, file.getPath());
                        }

                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(RepairDetailActivity.this, FileLibraryActivity.class);
                        }
                    });
                    dialog.show();
                    MobclickAgent.onEvent(this, "event_29");

                }
                break;
            case R.id.yd_cancel:
                yindaoLay.setVisibility(View.GONE);
                // The dismissal of the guide layer is persisted under the key "yindao_lay".
                Storage.saveBoolean(RepairDetailActivity.this, "yindao_lay", true);
                break;
        }
    }

    /**
     * Tag 1 selects the original and tag 2 the repaired image. For example, tag 1 shows frame 1,
     * hides frame 2, colours label 1 color_333 and label 2 color_666, and for non-VIP users hides
     * the watermark because the original is on display. Any other tag hides both frames and greys
     * both labels.
     */
    private void setSelectView(int tag) {
        vKuang1.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        vKuang2.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
        ivChu1.setTextColor(tag == 1 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.color_666));
        ivChu2.setTextColor(tag == 2 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.color_666));
        if (!Utils.isVip()) {
            imageShuiin.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the references lets the bitmaps be collected together with the finished
        // activity.
        originalBitmap = null;
        repairedBitmap = null;
    }
}
