/*
 * Lets the user swap a photo's background: the photo is compressed with Luban, uploaded as Base64
 * for cutout, and the cutout that comes back is placed as a sticker over a background shown in
 * imgView. Backgrounds come from the top category row: preset colors through BackgroundAdapter,
 * server categories and the user's collection through CreateBgAdapter, or an image picked from the
 * gallery. The fields isBg and choose_Id, shared by every click handler, record what kind of
 * background is shown and which server item was picked, and isBg is read again at save time.
 * Saving needs login plus VIP or a false settings state; it renders stickerLayout to a file and
 * then offers share or file-library actions.
 */
package com.jk.ai.smart.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.MD5;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.adapter.CreateBgAdapter;
import com.jk.ai.smart.adapter.CreateItemAdapter;
import com.jk.ai.smart.adapter.JCutColorAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.CutThingsBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.CenterLayoutManager;
import com.jk.ai.smart.view.DrawableSticker;
import com.jk.ai.smart.view.IMGView;
import com.jk.ai.smart.view.Sticker;
import com.jk.ai.smart.view.StickerLayout;
import com.jk.ai.smart.view.WaterMarkBg;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChangePhotoBgActivity extends BaseActivity implements StickerLayout.OnStickerOperationListener {
    @BindView(R.id.preview_image)
    IMGView imgView;
    @BindView(R.id.ll_paiban2)
    RelativeLayout llPaiban;
    @BindView(R.id.sticker_panel)
    StickerLayout stickerLayout;
    @BindView(R.id.recyclerView_hor)
    RecyclerView recyclerView_hor;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_bg_img)
    ImageView imageView;

    /**
     * Preset color backgrounds, rebuilt in initView from Utils.getColor().
     */
    private List<BackGroundItemBean> list = new ArrayList<>();
    private BackgroundAdapter adapter;

    /**
     * Last item picked in the color list.
     */
    private BackGroundItemBean itemBean;
    private boolean iFree;
    /**
     * Top row of background categories.
     */
    private JCutColorAdapter titleAdapter;
    /**
     * Items of a server category or of the user's collection; its click handler treats id -99 as
     * "pick from gallery".
     */
    private CreateBgAdapter createItemAdapter;
    /**
     * User id for the server calls and the saved file name; it is re-read on every onResume.
     */
    private String client_Id;
    /**
     * 0 until something is chosen, then the id of the picked server background, or -99 after a
     * color is picked. getBgDetail filters its list with it only when it is non-zero.
     */
    private int choose_Id;
    /**
     * Local PNG of the latest cutout, written in getNetPhoto and read by showPhoto.
     */
    private String normalPath;
    /**
     * Source photo, first from the "file_path" extra, then replaced by a photo picked with request
     * 120. Saving is refused while it is empty.
     */
    private String imagePath;
    /**
     * True when imgView holds a real background (color, server image or gallery image). It is
     * false only for the code 135 placeholder, and savePhoto then hides imgView before rendering.
     */
    private boolean isBg;
    private String path;
    private List<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window setup below runs after super.onCreate and before setContentView.
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, ChangePhotoBgActivity.this);
        Utils.notScreenShot(ChangePhotoBgActivity.this);
        // Must be set before setContentView so the base class can find the custom title bar in the
        // layout.
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_change_photo_bg);
        ButterKnife.bind(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here so a login made in another screen is used by later requests and by the
        // saved file name.
        client_Id = FufeiCommonDataUtil.getUserId(ContextUtils.getContext());

        if (Utils.isVip()) {
            // VIP users never see the watermark overlay.
            findViewById(R.id.water).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() is not null-checked, so the starting Intent must carry a "file_path" extra.
        // initPic reads this path when initView runs.
        imagePath = getIntent().getExtras().getString("file_path");
    }

    /**
     * Compresses the photo with Luban and then sends it for cutout. Files under 10 KB are not
     * compressed, alpha is not kept, and empty paths are filtered out. A failed compression starts
     * no upload and shows the recognition failure toast.
     */
    private void lubanMethod(File photo) {
        //加载本地单个文件
        Luban.with(this).load(photo).ignoreBy(10)
                .setFocusAlpha(false)
                .filter(
                        new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path));
                            }
                        }
                )
                .setCompressListener(
                        new OnCompressListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The file passed on is Luban's output, or the original file when
                                // it is under the 10 KB threshold.
                                getNetPhoto(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast("图片识别失败，请保持图片的正确性！");
                            }
                        }
                ).launch();

    }

    @Override
    public void initView() {
        setTitle(R.string.change_photo_bg);
        titleAdapter = new JCutColorAdapter(this);
        createItemAdapter = new CreateBgAdapter(this);

        // This manager is replaced at the second setLayoutManager below; both are horizontal.
        LinearLayoutManager manager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager2);
        recyclerView.setAdapter(createItemAdapter);
        // The back arrow in the title bar asks for the same confirmation as onKeyDown before
        // leaving.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(ChangePhotoBgActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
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

        CenterLayoutManager manager3 = new CenterLayoutManager(this, CenterLayoutManager.HORIZONTAL, false);
        recyclerView_hor.setLayoutManager(manager3);
        recyclerView_hor.setAdapter(titleAdapter);
        titleAdapter.setOnItemClick(new JCutColorAdapter.OnItemClick() {
            @Override
            public void onClick(CreateTitleBean bean, int position) {
                // -123 and -124 are special category ids. -123 loads the user's collection into
                // createItemAdapter, -124 switches the list to the preset colors, and any other id
                // loads that category from the server.
                if (bean.getId() == -123) {
                    recyclerView.setAdapter(createItemAdapter);
                    getList();
                } else if (bean.getId() == -124) {
                    recyclerView.setAdapter(adapter);
                } else {
                    getBgDetail(bean.getId(), bean.getNum());
                    recyclerView.setAdapter(createItemAdapter);
                }
                // Scrolls the chosen category toward the middle; CenterLayoutManager is used for
                // this row.
                recyclerView_hor.smoothScrollToPosition(position);
            }
        });

        createItemAdapter.setOnItemClick(new CreateItemAdapter.onItemClick() {
            @Override
            public void onClick(CreateDetailBean.DataBean bean) {
                // The -99 item opens the picker with request 127, and onActivityResult then sets
                // the picked image as the background.
                if (bean.getId() == -99) {
                    SelectPicUtil.getInstance().selectPic(ChangePhotoBgActivity.this, 127);
                } else {
                    // Recording the id here lets later getBgDetail calls pass the list through
                    // Utils.getBgDetail with this id.
                    isBg = true;
                    choose_Id = bean.getId();
                    showDialog("加载中...");
                    RequestOptions options = new RequestOptions();
                    // The grid placeholder shows both while the image loads and when it fails.
                    options.error(R.mipmap.ic_grid_bg).placeholder(R.mipmap.ic_grid_bg);
                    Glide.with(ChangePhotoBgActivity.this)
                            .asBitmap()
                            .load(bean.getBg_file())
                            .apply(options)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // The loading dialog is closed on both success and failure so
                                    // it is never left open.
                                    disDialog();
                                    if (resource != null) {
                                        imgView.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    disDialog();
                                }
                            });

                }
            }
        });
        // Starts the compress-and-cutout flow for the photo from the intent before the background
        // lists are set up.
        initPic();
        stickerLayout.setOnStickerOperationListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new BackgroundAdapter(this);
        recyclerView.setLayoutManager(manager);
        // The second argument 0 is passed to Utils.getItemList together with the parsed color
        // JSON.
        list = Utils.getItemList(Utils.parseJson(Utils.getColor()), 0, this);

        adapter.setList(list);
        adapter.setItemClickInterface(new BackgroundAdapter.itemClickInterface() {
            @Override
            public void select(BackGroundItemBean itemBean) {
                ChangePhotoBgActivity.this.itemBean = itemBean;
                // A color choice clears the server choice; -99 is non-zero, so later category
                // loads still go through the choose_Id filter.
                choose_Id = -99;
                // Code 135 stands for the "no background" entry. It shows a fixed placeholder and
                // sets isBg false so savePhoto leaves imgView out.
                if (!Utils.isEmpty(itemBean) && itemBean.getCode() == 135) {
                    isBg = false;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_file_activity_bg);
                    imgView.setImageBitmap(bitmap);
                } else {
                    isBg = true;
                    showImage(itemBean.getStart_color());
                }
            }
        });
        // Loads the categories; on success the first category's items are fetched as well.
        getBgList();
    }

    @Override
    public void onKeyDown() {
        // The hardware back key asks for confirmation so edits are not lost by accident.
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
     * Fills imgView with a solid bitmap of its own width and height. For example 0xFFFF0000
     * becomes "ffff0000", so the string passed is "#ffff0000" (opaque red, ARGB).
     */
    private void showImage(int start_color) {
        String strHexColor = "#" + Integer.toHexString(start_color);
        imgView.setImageBitmap(BitmapUtils.createBitmap(imgView.getwWidth(), imgView.getwHeight(), strHexColor));
    }

    private void initPic() {
        // The full photo is decoded for display only; the upload uses the compressed file from
        // lubanMethod.
        Bitmap bitmap = BitmapUtils.getBitmap(imagePath);

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
        // Each call, including a new photo picked with request 120, starts a fresh compress and
        // upload.
        File file = new File(imagePath);
        lubanMethod(file);
    }


    private void getBgList() {
        ApiService.getBgList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String modelJson, int code) {
                // The first category is requested and marked selected before the list reaches
                // titleAdapter, so the row opens with that item highlighted and its items loading.
                dismissDialog();
                Gson gson = new Gson();
                List<CreateTitleBean> list = gson.fromJson(modelJson, new TypeToken<List<CreateTitleBean>>() {
                }.getType());

                // An empty or unparsable list leaves both rows as they are.
                if (Utils.isEmpty(list)) {
                    return;
                }
                getBgDetail(list.get(0).getId(), list.get(0).getNum());
                list.get(0).setSelect(true);
                titleAdapter.setList(Utils.getCutBg(list));
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(error) ? "连接失败" : error);
            }

            @Override
            public void onLoading(long total, long current) {
                Log.e("TAG", "total:" + total + ",progress:" + current);
            }


        });
    }

    private void getBgDetail(int id, int num) {
        // The second argument is always 1 here; num comes from the category bean.
        ApiService.getBgDetail(id, 1, num, client_Id, new ApiService.ApiListener() {
            @Override
            public void onLoading(long total, long current) {
                Log.e("TAG", "total:" + total + ",progress:" + current);
            }

            @Override
            public void onSuccess(String modelJson, int code) {
                dismissDialog();
                CreateDetailBean bean = JsonUtil.parseJsonToBean(modelJson, CreateDetailBean.class);
                if (Utils.isEmpty(bean)) {
                    return;
                }
                // Only code 200 with non-empty data replaces the item list; other replies leave
                // the current items on screen.
                if (bean.getCode() == 200 && !Utils.isEmpty(bean.getData())) {
                    List<CreateDetailBean.DataBean> list = new ArrayList<>();
                    // With choose_Id 0 the server list is shown as is; otherwise it first goes
                    // through Utils.getBgDetail with the chosen id.
                    list.addAll(choose_Id != 0 ? Utils.getBgDetail(bean.getData(), choose_Id) : bean.getData());
                    createItemAdapter.setList(list);
                }
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(error) ? "连接失败" : error);
            }
        });
    }

    @OnClick({R.id.txt_set, R.id.txt_add})
    public void onViewClicked(View view) {
        // txt_add picks a new source photo (request 120); txt_set saves the current result. Each
        // first posts its own event code.
        switch (view.getId()) {
            case R.id.txt_add:
                PostEeventUtils.post(ChangePhotoBgActivity.this, "", "10014");
                SelectPicUtil.getInstance().selectPic(this, 120);
                break;
            case R.id.txt_set:
                PostEeventUtils.post(ChangePhotoBgActivity.this, "", "10015");
                // Guests get the login dialog. Logged-in users need VIP, or a false
                // settingsBean.state, to save; everyone else is sent to payment.
                if (Utils.isLogin()) {
                    if (Utils.isVip() || !AppApplication.settingsBean.state) {
                        if (Utils.isEmpty(imagePath)) {
                            ToastUtils.showToast("未检测到图片！");
                            return;
                        }
                        //防止疯狂点击
                        if (Utils.isFastClick()) {
                            return;
                        }
                        // The watermark view is hidden only while savePhoto runs, then shown again
                        // for non-VIP users.
                        findViewById(R.id.water).setVisibility(View.GONE);
                        String path = savePhoto();
                        // savePhoto may have hidden imgView; it is made visible again after the
                        // capture.
                        imgView.setVisibility(View.VISIBLE);
                        if (!Utils.isVip()) {
                            findViewById(R.id.water).setVisibility(View.VISIBLE);
                        }
                        SaveDialog dialog = new SaveDialog(ChangePhotoBgActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                        dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                            @Override
                            public void onShare() {
                                imgView.setVisibility(View.VISIBLE);
                                // Shares the absolute path returned by savePhoto.
                                FileUtil.sharePic(ChangePhotoBgActivity.this, path);
                            }

                            @Override
                            public void onFile() {
                                ActivityUtil.intentActivity(ChangePhotoBgActivity.this, FileLibraryActivity.class);
                            }
                        });
                        dialog.show();
                    } else {
                        ActivityUtil.toPay(ChangePhotoBgActivity.this);
                    }
                } else {
                    ActivityUtil.toDialog(ChangePhotoBgActivity.this);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so imagePath and the background stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 120:
                // Request 120 replaces the source photo and reruns the cutout; the new cutout is
                // added as another sticker, and earlier stickers are not removed.
                selectList = PictureSelector.obtainMultipleResult(data);
                path = PictureUtils.parsePath(selectList);
                imagePath = path;
                initPic();
                break;
            case 127:
                // Request 127 sets a gallery image as the background and stretches imgView to fill
                // its parent.
                isBg = true;
                selectList = PictureSelector.obtainMultipleResult(data);
                Bitmap bitmap = BitmapUtils.getBitmap(PictureUtils.parsePath(selectList));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imgView.setLayoutParams(params);
                imgView.setImageBitmap(bitmap);
                break;
        }
    }

    private void getList() {
        ApiService.getCollectList(client_Id, new ApiService.ApiListener() {
            @Override
            public void onLoading(long total, long current) {
                Log.e("TAG", "total:" + total + ",progress:" + current);
            }

            @Override
            public void onSuccess(String modelJson, int code) {
                dismissDialog();
                CreateDetailBean bean = JsonUtil.parseJsonToBean(modelJson, CreateDetailBean.class);
                // A valid reply passes its items through Utils.getCustom; any other reply still
                // calls Utils.getCustom with null, so the collection view is refreshed even when
                // it is empty.
                if (!Utils.isEmpty(bean) && bean.getCode() == 200 && !Utils.isEmpty(bean.getData())) {
                    List<CreateDetailBean.DataBean> list = bean.getData();
                    createItemAdapter.setList(Utils.getCustom(list));
                    return;
                }
                createItemAdapter.setList(Utils.getCustom(null));
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(error) ? "网络异常，请重试！" : error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the loading dialog here keeps it from staying attached to an activity that has
        // finished.
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    private void getNetPhoto(File photo) {
        showDialog("制作中～");
        // The image is sent as Base64 in the form map, and the file's MD5 goes as a separate
        // argument.
        String baseImage = ImageUtils.imageToBase64(photo.getPath());
        String md5 = MD5.getFileMd5(photo);
        Map<String, String> map = new HashMap<>();
        map.put("imageBase64", baseImage);
        ApiService.getThingsPhoto(new ApiService.ApiListener() {
            @Override
            public void onLoading(long total, long current) {
                Log.e("TAG", "total:" + total + ",progress:" + current);
            }

            @Override
            public void onSuccess(String modelJson, int code) {
                disDialog();
                CutThingsBean bean = JsonUtil.parseJsonToBean(modelJson, CutThingsBean.class);
                // Any reply other than code 200 shows the server message if there is one, or else
                // the generic recognition error.
                if (Utils.isEmpty(bean) || bean.getCode() != 200) {
                    ToastUtils.showToast(Utils.isEmpty(bean) || Utils.isEmpty(bean.getMsg()) ? "图片识别失败，请保持图片的正确性！" : bean.getMsg());
                    return;
                }
                // Each cutout gets its own file name from the current millisecond count, so
                // earlier cutout files stay in place for the stickers that use them.
                String fileName = String.valueOf(System.currentTimeMillis());
                normalPath = FileUtil.basePath + fileName + ".png";
                FileCopyUtil.base64ToFile(bean.getData().getImageBase64(), new File(normalPath));
                showPhoto();
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast(error);
            }
        }, map, md5);
    }

    private void showPhoto() {
        imageView.setVisibility(View.GONE);
        ArrayList<String> textList = new ArrayList<>();
        textList.add("保存后无水印");
        findViewById(R.id.water).setVisibility(Utils.isVip() ? View.GONE : View.VISIBLE);
        // The watermark tiles the text "保存后无水印" at -30 degrees with size 13.
        findViewById(R.id.water).setBackgroundDrawable(new WaterMarkBg(this, textList, -30, 13));
        // A new sticker is added for every successful cutout, so replacing the photo through
        // request 120 adds another sticker beside the earlier ones. Each sticker keeps the path of
        // its own cutout file.
        DrawableSticker sticker = new DrawableSticker(FileUtil.getBitmapFromPath(normalPath, this));
        sticker.setPath(normalPath);
        stickerLayout.addSticker(sticker);

    }

    @Override
    public void onStickerMir(int index, Sticker sticker) {
        // Mirroring reloads the sticker's own cutout file, flipped or not by sticker.isFlag(), and
        // puts it back at the same index.
        sticker.setDrawable(FileUtil.getBitmapMriFromPath(sticker.getPath(), sticker.isFlag(), this));
        stickerLayout.setList(sticker, index);
    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerClicked(Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onDoubleClick(int index, Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
    }

    private String savePhoto() {
        // The file name joins the user id, "_IDPhoto" and the current millisecond count.
        File file = FileUtils.getNewFile(ChangePhotoBgActivity.this, client_Id + "_IDPhoto",
                String.valueOf(System.currentTimeMillis()));

        // With the code 135 placeholder showing, imgView is hidden so the placeholder does not go
        // into the saved image. The caller makes it visible again.
        if (!isBg) {
            imgView.setVisibility(View.GONE);
        }
        FileUtil.SavaImage(stickerLayout.createBitmap(), file);

        // The media scanner broadcast makes the gallery list the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
        sendBroadcast(intent);
        return file.getAbsolutePath();
    }

    @SuppressLint("NewApi")
    public static Bitmap big(Bitmap bitmap, float dstWidth, float dstHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = dstWidth / width;
        float scaleHeight = dstHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        // The last argument true turns on filtering, for smoother scaled pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }
}
