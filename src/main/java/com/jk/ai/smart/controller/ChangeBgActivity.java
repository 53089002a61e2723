/*
 * Shows a photo, passed in by file path, over a solid background colour the user picks from a
 * horizontal list, and saves the combined result as a JPEG to external storage. initDataFromIntent
 * supplies the path before initView builds the colour list and draws the first colour. Each pick
 * in the adapter calls showImage, which repaints both the photo and the background of
 * change_layou. The save button runs login, membership and storage-permission checks, then
 * captures change_layou as a bitmap and hands it to saveImage. Leaving from the title bar or the
 * back key first asks for confirmation through ShowDialog.
 */
package com.jk.ai.smart.controller;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.MulColorBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.dialog.ProgressDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.PhotoPriceBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.QxqDialogUtil;
import com.jk.ai.smart.util.ToastCustom;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChangeBgActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView imageView;
    @BindView(R.id.ll_paiban)
    LinearLayout layout;
    @BindView(R.id.change_bg_activity_paiban)
    RelativeLayout change_layou;
    @BindView(R.id.corp_activity_choose_again)
    TextView corp_activity_choose_again;

    @BindView(R.id.change_bg_activity_deal)
    TextView change_bg_activity_deal;
    private ProgressDialog dialog;
    /**
     * Path of the source photo, read from the "file_path" extra; showImage loads it again on every
     * colour change.
     */
    private String imagePath;

    private BackgroundAdapter adapter;
    private List<String> models = new ArrayList<>();
    /**
     * Background choices parsed from the colour config; entry 0 is the initial selection.
     */
    private List<BackGroundItemBean> list = new ArrayList<>();
    private List<RadioButton> radioButtonList;
    private int number;
    /**
     * Currently selected background; getButton uses its code as an index into background_color.
     */
    private BackGroundItemBean itemBean;
    /**
     * Last "#"-prefixed hex string built by showImage.
     */
    private String color;
    private int list_Count = 1;
    private List<String> choose_List = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.change_bg_activity);
        // ButterKnife.bind must come after setContentView, because the binding looks up the views
        // in the window's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        Bundle bundle = getIntent().getExtras();
        // If the intent carries no extras bundle, this line throws a NullPointerException.
        imagePath = bundle.getString("file_path");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        setTitle(R.string.change_background);
        choose_List.add("1");
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves through backAnimActivity; onCancel does nothing, so the user
                // stays on the screen with the edit kept.
                new ShowDialog(ChangeBgActivity.this, "\u63d0\u793a", "\u786e\u8ba4\u653e\u5f03\u5f53\u524d\u7f16\u8f91\u5417?", "\u786e\u8ba4", "\u53d6\u6d88").setItemClickListener(new ShowDialog.OnItemClickListener() {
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
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button requests the membership price; loadVipPrice keeps a
                // valid response in the bean field.
                loadVipPrice();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image size into newOpts and
        // decodes no pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        // The cast avoids integer division; for example, a 1200x1600 photo gives 0.75 rather than
        // 0.
        double aspectRatio = newOpts.outWidth / (double) newOpts.outHeight;
        adapter = new BackgroundAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The colour config is parsed here and again on the next lines; list.get(0) needs at least
        // one background entry or it throws IndexOutOfBoundsException.
        list = Utils.getItemList(Utils.parseJson(Utils.getColor()), 0, this);
        itemBean = list.get(0);
        radioButtonList = Utils.getButton(Utils.parseJson(Utils.getColor()), this);
        adapter.setList(list);
        // Draws the first background's start colour so the preview matches pre-selected entry 0.
        showImage(imagePath, Utils.parseJson(Utils.getColor()).getBackground_color().get(0).getStart_color());
        adapter.setItemClickInterface(new BackgroundAdapter.itemClickInterface() {
            @Override
            public void select(BackGroundItemBean bean) {
                // The choice is stored before repainting so that getButton reads the new code.
                itemBean = bean;
                showImage(imagePath, bean.getStart_color());
            }
        });
        // For this one package name, the two bottom buttons get a different shape and text colour;
        // other package names keep the layout's own styling.
        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")){
            corp_activity_choose_again.setBackground(getResources().getDrawable(R.drawable.shape_pri_cor25));
            corp_activity_choose_again.setTextColor(getResources().getColor(R.color.colorPrimary));
            change_bg_activity_deal.setBackground(getResources().getDrawable(R.drawable.shape_blue_cor25));
        }

    }

    @Override
    public void onKeyDown() {
        // The hardware back key gets the same confirm-before-leaving dialog as the title bar's
        // left button.
        new ShowDialog(this, "\u63d0\u793a", "\u786e\u8ba4\u653e\u5f03\u5f53\u524d\u7f16\u8f91\u5417?", "\u786e\u8ba4", "\u53d6\u6d88").setItemClickListener(new ShowDialog.OnItemClickListener() {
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
     * Collects each storage permission that has not been granted and requests them together under
     * request code 123; nothing is requested when all are already granted.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }
    /**
     * Returns false at the first permission that is not granted, and true only when every one is.
     */
    private boolean isInitPermission(){
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                return false;
            }
        }
        return true;
    }


    /**
     * Writes bmp as a JPEG at quality 85 into the root of external storage, named by a millisecond
     * timestamp. Returns the absolute path, or null when writing fails.
     */
    public String saveImage(Bitmap bmp) {
        File file = new File(Environment.getExternalStorageDirectory().getPath());

        if (!file.exists()) {
            file.mkdir();
        }
        File fileImage = new File(file,System.currentTimeMillis()+".jpg");

        String imagePath = null;
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(fileImage)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            imagePath = fileImage.getAbsolutePath();
            return imagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Price response from the last successful loadVipPrice; it stays null until one arrives.
     */
    private PhotoPriceBean bean;

    private void loadVipPrice() {
        // disDialog closes this progress dialog on success, and PriceFailDialog closes it on any
        // failure.
        showDialog("\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u7b49\uff5e");
        ApiService.getVipPrice(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                disDialog();
                PhotoPriceBean bean = JsonUtil.parseJsonToBean(json, PhotoPriceBean.class);
                // A response counts only when it parses and its data is not empty; anything else
                // opens the retry dialog.
                if (bean != null && !Utils.isEmpty(bean.getData())) {
                    ChangeBgActivity.this.bean = bean;
                } else {
                    PriceFailDialog();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                PriceFailDialog();
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    /**
     * 价格加载失败时的重试弹窗
     */
    private void PriceFailDialog() {
        // onFailure reaches here without calling disDialog, so the loading dialog is closed at
        // this point.
        disDialog();
        QxqDialogUtil.getInstance().dialog().setTitle("\u63d0\u793a").setMessage("\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\uff0c\u662f\u5426\u91cd\u8bd5!").setBtn1Text("\u5426")
                .setBtn1Listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setBtn2Text("\u662f")
                .setBtn2Listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retrying reopens the loading dialog and repeats the request, so failures
                        // can repeat until the user picks the first button.
                        loadVipPrice();
                    }
                }).showDialog(this);
    }


    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole window through its layout attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.change_bg_activity_deal, R.id.corp_activity_choose_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_bg_activity_deal:
                // Checks run in this order: not logged in goes to ActivityUtil.toDialog; logged in
                // but neither VIP nor exempted by settingsBean.state goes to ActivityUtil.toPay;
                // otherwise saving proceeds.
                if (Utils.isLogin()) {
                    if (Utils.isVip() || !AppApplication.settingsBean.state) {
                        // Without the storage permission it is asked for first; the user saves
                        // again once it is granted.
                        if (!isInitPermission()) {
                            initPermission();
                            break;
                        }
                        // Captures change_layou, whose background colour showImage sets, as one
                        // bitmap, so the saved file matches the on-screen preview.
                        String file = saveImage(BitmapUtils.createViewBitmap(change_layou,this));
                        if (file!=null){
                            // 通知相册刷新
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                            // The toast appears only when saveImage returned a path; a failed
                            // write shows nothing.
                            ToastCustom.showToast(this,"\u4fdd\u5b58\u6210\u529f\uff0c\u8bf7\u5230\u76f8\u518c\u67e5\u770b\uff01");
                        }

                    } else {
                        ActivityUtil.toPay(this);
                    }
                } else {
                    ActivityUtil.toDialog(this);
                }

                break;
            case R.id.corp_activity_choose_again:
                // Goes back directly, without the confirm dialog.
                backAnimActivity();
                break;
        }
    }

    private void showImage(String path, int startColor) {
        // Integer.toHexString gives the ARGB digits with no padding; for example, 0xFF438EDB
        // becomes "#ff438edb", which Color.parseColor reads as opaque. The same string is also
        // kept in the color field.
        final String colorHex = color = "#" + Integer.toHexString(startColor);
        // The photo is reloaded from path on each call, and the colour and bitmap are applied
        // together in onResourceReady, so both change in the same step.
        Glide.with(ContextUtils.getContext()).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load only closes any progress dialog; the previous image and colour
                // stay on screen.
                disDialog();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                change_layou.setBackgroundColor(Color.parseColor(colorHex));
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * Loads raw image bytes into imageView without the memory cache or an animation, and shows
     * default_null_icon if the load fails.
     */
    private void loadLocalImage(byte[] bytes) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true).dontAnimate().error(R.mipmap.default_null_icon);
        Glide.with(this).load(bytes).apply(requestOptions).into(imageView);
    }

    /**
     * Builds radio buttons for the selected background only, by passing Utils.getButton a
     * MulColorBean that holds just the entry at itemBean.getCode(); an empty config gives an empty
     * list.
     */
    private List<RadioButton> getButton() {
        List<RadioButton> list = new ArrayList<>();
        MulColorBean bean = Utils.parseJson(Utils.getColor());
        if (!Utils.isEmpty(bean)) {
            List<MulColorBean.BackgroundColorBean> beans = new ArrayList<>();
            // getCode is used as a list index, so it must be less than the size of
            // background_color.
            beans.add(bean.getBackground_color().get(itemBean.getCode()));
            MulColorBean mulColorBean = new MulColorBean();
            mulColorBean.setBackground_color(beans);
            list = Utils.getButton(mulColorBean, this);

        }
        return list;
    }


}
