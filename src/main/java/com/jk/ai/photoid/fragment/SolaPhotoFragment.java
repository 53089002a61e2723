/*
 * Runs the single-photo ID editor. The photo passed in is compressed, sent to a cutout service,
 * and the returned foreground is shown over a gradient background picked from color lists. An
 * optional outfit change goes to a second service, and its images arrive through a download
 * thread. Worker threads and DownloadHandlerThread report back to mUiHandler by message code, and
 * each code moves the flow one step: 291 renders the preview, 292 builds the print sheet, 294
 * hands over or saves, and 304 reports the saved files. basePic, printPic_Base, backGroundItemBean
 * and previewModel are written by one step and read by the next, so the steps must run in that
 * order.
 */
package com.jk.ai.photoid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.BeautyBean;
import com.jess.baselibrary.bean.ClothesBean;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.MD5;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomTextView;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.ai.photoid.bean.ImageMode;
import com.jk.ai.photoid.bean.PicUpResponse;
import com.jk.ai.photoid.controller.EditPhotoActivity;
import com.jk.ai.photoid.view.ProductImageView2;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.adapter.BeautyAdapter;
import com.jk.ai.smart.adapter.ClothesAdapter;
import com.jk.ai.smart.adapter.IdBgAdapter;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.VipPayActivity2;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.BaiDuPhotoResult;
import com.jk.ai.smart.model.bean.BeautifulBean;
import com.jk.ai.smart.model.bean.DownBean;
import com.jk.ai.smart.model.bean.PreviewModel;
import com.jk.ai.smart.model.bean.SaveBackBean;
import com.jk.ai.smart.thread.DownloadHandlerThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtils;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.view.MyImageView;
import com.jk.ai.smart.view.StickerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Hosted by EditPhotoActivity. ProductImageView2 calls back through ItemSize once the crop frame
 * of the shown photo is known.
 */
public class SolaPhotoFragment extends BaseFragment implements ProductImageView2.ItemSize {

    private RecyclerView mRecyclerView;
    private String normalPath;
    private IdBgAdapter normal_adapter;
    private BackgroundAdapter backgroundAdapter;
    private ClothesAdapter clothesAdapter;
    private BeautyAdapter beautyAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_Clothes)
    RecyclerView recyclerView_Clothes;
    @BindView(R.id.layout_bg)
    LinearLayout layout_Bg;
    @BindView(R.id.layout_change)
    LinearLayout layout_Change;
    @BindView(R.id.txt_normal)
    TextView txt_normal;
    @BindView(R.id.txt_high)
    TextView txt_high;
    @BindView(R.id.txt_sweet)
    TextView txt_sweet;
    @BindView(R.id.layout_item)
    RelativeLayout layout_Item;
    @BindView(R.id.txt_clothes_title)
    TextView txt_clothes_title;
    @BindView(R.id.layout_clothes_choose)
    ViewGroup layout_clothes_choose;
    @BindView(R.id.layout_beauty_operation)
    ViewGroup layout_Operation;
    @BindView(R.id.layout_clothes_opertion)
    ViewGroup layout_clothes_opertion;
    @BindView(R.id.layout_Clothes)
    ViewGroup layout_Clothes;
    @BindView(R.id.layout_change_background)
    ViewGroup layout_change_background;
    @BindView(R.id.layout_seek_bar)
    RelativeLayout layou_seek;
    @BindView(R.id.linear_layout)
    ViewGroup linear_layout;
    @BindView(R.id.iv_photo)
    MyImageView imageView;
    @BindView(R.id.iv_photo2)
    ProductImageView2 imageView2;
    @BindView(R.id.sticker_panel)
    StickerLayout stickerLayout;
    @BindView(R.id.custom)
    CustomTextView customTextView;
    @BindView(R.id.layout_more_color)
    ViewGroup layout_more_color;
    @BindView(R.id.txt_seek_value)
    TextView txt_seek_value;
    @BindView(R.id.image_View)
    ImageView image_View;

    @BindView(R.id.layout_color_opertion)
    ViewGroup layout_color_opertion;

    @BindView(R.id.water)
    View water;


    public ClothesBean clothesBean;

    private List<String> listUrls = new ArrayList<>();
    /**
     * Download results gathered by mUiHandler for the current models batch. getUpPic clears it
     * before each new outfit request.
     */
    private List<ImageMode> result_Download = new ArrayList<>();
    private List<ImageMode> load_List = new ArrayList<>();

    /**
     * Pixel size of the crop frame, recorded once in initSize.
     */
    private int saveWidth,saveHeight;

    /**
     * Path of the cutout foreground. It starts as the original photo, is replaced when the cutout
     * call succeeds, and is what the undo actions reload.
     */
    private String photo_Path;

    /**
     * Set after the first initSize call, so the sticker layout is sized only once.
     */
    private boolean isload;

    private float scale = 1.0f;

    private int mCurrentCameraId = 0;

    private List<ClothesBean> clothesList = new ArrayList<>();

    private BeautifulBean beautifulBean;

    public boolean isBeauty;

    /**
     * isClothes records that an outfit is applied and is copied into previewModel. isClothes_click
     * is set when the VIP prompt is accepted from an outfit tap.
     */
    public boolean isClothes,isLight,isClothes_click;


    private int PHOTO_SIZE = 2000;

    private List<Integer> mMmSize = new ArrayList<>();
    private List<Integer> mPxSize = new ArrayList<>();

    private List<BackGroundItemBean> normal_list = new ArrayList<>();
    private List<BackGroundItemBean> high_list = new ArrayList<>();
    private List<BackGroundItemBean> sweet_list = new ArrayList<>();

    /**
     * Selected color tab: 0 normal, 1 high, 2 sweet. It chooses the adapter list in initColor and
     * the name written to previewModel.
     */
    private int bg_color_type = 0;

    private PhotoSizeModel.ItemsBean itemsBean;

    public static boolean needBindDataFactory;

    /**
     * Set by the custom button so that message 294 goes on to toSave instead of handing the print
     * view back to the activity.
     */
    private boolean isSolaClick;

    /**
     * Download queue for outfit results: type 0 is the ID photo and type 1 the print layout. Its
     * last index marks the download message that ends the batch.
     */
    private List<DownBean> models = new ArrayList<>();

    /**
     * The rendered single photo at spec size. toView and toPreview write it; message 292 and
     * toSave read it.
     */
    private String basePic = AppApplication.mContext.getFilesDir().getAbsolutePath()
            + "/cut/base_pic.jpg";

    /**
     * Print sheet made by tiling basePic line by row. Message 292 writes it and toSave reads it.
     */
    private String printPic_Base = AppApplication.mContext.getFilesDir().getAbsolutePath()
            + "/cut/print_pic_base.jpg";


    /**
     * When true, message 291 sends an outfit request instead of building the preview.
     * clothesFinish clears it.
     */
    private boolean clothes_click;

    private EditPhotoActivity editPhotoActivity;

    private PreviewModel previewModel;

    private volatile Boolean isTakePhoto = false;

    private BackGroundItemBean backGroundItemBean;

    private int code;

    /**
     * Print sheet size, derived in initViews from the spec width.
     */
    private int print_Height;
    private int print_Width;

    /**
     * Tile columns and rows for the print sheet. Message 292 recomputes them from basePic's size;
     * until then they are 4 and 2.
     */
    private int line = 4, row = 2;

    private boolean isFirstTime;
    private BaiDuPhotoResult response;

    private boolean isFirst;
    /**
     * Paths handed to the pay screen through previewModel. setList keeps it free of duplicates.
     */
    private List<String> choose_List = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an EditPhotoActivity, or this cast throws ClassCastException. Message
        // 294 calls back into it.
        editPhotoActivity = (EditPhotoActivity) activity;
    }

    /**
     * Dispatches results by msg.what. Codes 291 to 294, 304 and 550 are fixed steps; any other
     * code is taken as the index of a finished download.
     */
    private Handler mUiHandler = new MyHandler(getLifecycleActivity()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 292) {

                // toPreview wrote basePic just before it sent 292.
                Bitmap bm = BitmapUtils.getBitmap(basePic);

                if (bm != null) {
                    float newWidth = 1800;
                    float newHeight = 1200;
                    float scaleWidth = newWidth / bm.getWidth();
                    float scaleHeight = newHeight / bm.getHeight();

                    // If either side is already larger than the sheet, both scales fall back to 1,
                    // which gives a single copy.
                    if (scaleWidth < 1 || scaleHeight < 1) {
                        scaleWidth = 1;
                        scaleHeight = 1;
                    }

                    if (scaleWidth > 4) {
                        line = 4;
                    } else if (scaleWidth <= 4 && scaleWidth > 2) {
                        line = 2;
                    } else {
                        line = 1;
                    }

                    // After the reset above, scaleHeight is never below 1, so one of these two
                    // branches always sets row when bm is non-null.
                    if (scaleHeight > 2) {
                        row = 2;
                    } else if (scaleHeight >= 1 && scaleHeight <= 2) {
                        row = 1;
                    }
                }

                // With no bitmap, no sheet is built and 294 is never posted.
                if (!Utils.isEmpty(bm)) {
                    // Tiling and writing the file run off the UI thread. 294 is posted only after
                    // printPic_Base has been written.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = ImageUtils.newBitmap(bm,
                                    line, row);

                            FileUtil.SavaImage(bitmap, new File(printPic_Base));

                            Message message = new Message();
                            message.what = 294;

                            if (null != mUiHandler) {
                                mUiHandler.sendMessage(message);
                            }
                        }
                    });

                    thread.start();
                }


            } else if (msg.what == 291) {
                //预览图

                String path = (String) msg.obj;

                // Message 291 is sent by toView once basePic is rendered.
                if (clothes_click) {
                    getUpPic(clothesBean.getCode(), false);
                } else {
                    toPreview(path);
                }
            } else if (msg.what == 293) {
                dismissDialog();
            } else if (msg.what == 294) {

                dismissDialog();

                // Without isSolaClick, the activity shows its print view. With it, the flag is
                // reset here first, so a later 294 does not save again, and then the save starts.
                if (!isSolaClick) {
                    editPhotoActivity.initPrintView();
                } else {
                    isSolaClick = false;
                    toSave();
                }

            } else if (msg.what == 304) {
                dismissDialog();

                // Brings back the watermark that toSave hid, unless the user is VIP.
                if (!Utils.isVip()) {
                    water.setVisibility(View.VISIBLE);
                }

                SaveBackBean model = (SaveBackBean) msg.obj;

                // Asks the media scanner to index both gallery files so they show up in the album.
                getLifecycleActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                        new File(model.getCamera_print_Path())
                )));

                getLifecycleActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                        new File(model.getCamera_single_Path())
                )));

                getLifecycleActivity().runOnUiThread(() -> {
                    dismissDialog();

                    SaveDialog saveDialog = new SaveDialog(getLifecycleActivity(),
                            "图片已保存到相册", "或点击文件库", "查看", true);

                    // The file option keeps HomeActivity2 in the stack and opens the file library.
                    // Share does nothing.
                    saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(getLifecycleActivity(), FileLibraryActivity.class);
                        }

                        @Override
                        public void onShare() {

                        }
                    });

                    saveDialog.show();

                });
            } else if (msg.what == 550) {
                dismissDialog();
                String path = (String) msg.obj;
                createGlSurfaceView(path);

            } else {

                // A download result: each such message carries an ImageMode, which is appended to
                // result_Download.
                if (!Utils.isEmpty(msg.obj)) {

                    ImageMode imageMode = (ImageMode) msg.obj;

                    result_Download.add(imageMode);

                    // The message whose code equals the last models index ends the batch. The
                    // first type 0 result, the ID photo, is then shown. Example: with two models,
                    // the message with code 1 completes it.
                    if (msg.what == (models.size() - 1)) {
                        dismissDialog();

                        if (!Utils.isEmpty(result_Download)) {

                            for (int i = 0; i < result_Download.size(); i++) {
                                if (result_Download.get(i).getType() == 0) {
                                    //普通证件照
                                    init(result_Download.get(i).getPath());
                                    break;
                                }
                            }

                        }

                    }

                }


            }

        }
    };

    /**
     * Copies the current flags into previewModel. Then, on a worker thread, it loads path, zooms
     * it to the spec pixel size, paints the selected gradient behind it, writes basePic as JPEG
     * and posts 292. backGroundItemBean and itemsBean must be set; initRecycler sets the first.
     */
    private void toPreview(String path) {
        previewModel.setClothes(isClothes);
        previewModel.setBeautifulBean(beautifulBean);

        // Either the light flag or the beauty flag marks the preview as beautified.
        if (isBeauty || isLight) {
            previewModel.setBeauty(true);
        } else {
            previewModel.setBeauty(false);
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                FileUtil.SavaImageJPEG(
                        BitmapUtils.drawBg4Bitmap(backGroundItemBean.getStart_color(),
                                backGroundItemBean.getEnc_color(),
                                BitmapUtils.zoomBitmap(
                                        BitmapUtils.getBitmap(path),
                                        itemsBean.getWidth_px(),
                                        itemsBean.getHeight_px())),
                        new File(basePic));

                Message message = new Message();
                message.what = 292;

                if (null != mUiHandler) {
                    mUiHandler.sendMessage(message);
                }
            }
        });

        thread.start();
    }

    /**
     * initParams reads these arguments back under the same keys.
     */
    public static SolaPhotoFragment newInstance(String normalPath,
                                                PhotoSizeModel.ItemsBean itemsBean) {

        Bundle args = new Bundle();
        args.putString("photo_path", normalPath);
        args.putParcelable("items_bean", itemsBean);
        SolaPhotoFragment fragment = new SolaPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_sola_photo;
    }

    @Override
    protected void Loading() {

    }

    @Override
    protected void initViews() {
        // Shows the original photo right away, builds the lists, records the spec's mm and px
        // sizes for ProductImageView2, wires the clicks and starts the compress-then-cutout chain.
        init(normalPath);

        initRecycler();

        beautifulBean = new BeautifulBean();

        mMmSize.add(itemsBean.getWidth_mm());
        mMmSize.add(itemsBean.getHeight_mm());

        mPxSize.add(itemsBean.getWidth_px());
        mPxSize.add(itemsBean.getHeight_px());

        imageView2.setItemSize(this);

        initClickEvent();

        compress();

        // Integer division finds how many copies fit 1795 px across, so width_px must be non-zero.
        // Example: width_px 295 gives 6, so size 8 and a 4×2 sheet of 295*4+9 by height*2+10.
        // width_px 413 gives 4, which falls to the last branch: size 4, a 2×2 sheet. width_px 600
        // gives 2 and 900 gives 1; both make a single copy plus 10 px.
        int size = 1795 / itemsBean.getWidth_px();

        if (size > 4.6) {
            size = 8;
        } else if (size < 2) {
            size = 1;
        } else if (size < 3 && size >= 2) {
            size = 2;

        } else {
            size = 4;
        }

        if (size == 8) {
            print_Height = itemsBean.getHeight_px() * 2 + 10;
            print_Width = itemsBean.getWidth_px() * 4 + 9;
        } else if (size == 2 || size == 1) {
            print_Height = itemsBean.getHeight_px() + 10;
            print_Width = itemsBean.getWidth_px() + 10;
        } else {
            print_Height = itemsBean.getHeight_px() * 2 + 10;
            print_Width = itemsBean.getWidth_px() * 2 + 10;
        }

    }

    /**
     * Scales the image at path to the spec pixel size and puts the same bitmap into both image
     * views. It is used for the original, the cutout, outfit results and undo.
     */
    private void init(String path) {

        final Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapUtils.getBitmap(path),
                itemsBean.getWidth_px(), itemsBean.getHeight_px());

        imageView2.setSize(mPxSize, mMmSize);
        imageView2.setBitmap(bitmap);
        imageView.setImageBitmap(bitmap);

    }

    /**
     * Compresses the original photo (anything of 1 KB or more) and then requests the cutout. On
     * error the cutout is requested with the uncompressed photo.
     */
    private void compress() {
        // Luban writes a compressed copy. ignoreBy(1) leaves files under 1 KB unchanged, and the
        // filter skips empty paths.
        Luban.with(getLifecycleActivity())
                .load(new File(normalPath))
                .ignoreBy(1)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // normalPath changes only when a compressed file path comes back. Later
                        // uploads in getUpPic and pic_ReUpload then use the compressed copy.
                        if (!Utils.isEmpty(file)) {

                            if (!Utils.isEmpty(file.getPath())) {
                                normalPath = file.getPath();
                            }
                        }
                        getNetPhoto(normalPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getNetPhoto(normalPath);
                    }
                }).launch();
    }

    /**
     * Uploads the photo as base64 with type foreground. On a 200 response it decodes the returned
     * foreground into a new PNG, named by the current time, under FileUtil.basePath.
     */
    private void getNetPhoto(String normalPath) {
        showDialog2();

        // Stored so that pic_ReUpload retries with the same file.
        this.normalPath = normalPath;

        String base64 = ImageUtils.imageToBase64(normalPath);


        Map<String, String> map = new HashMap<>();
        map.put("image", base64);
        map.put("type", "foreground");

        ApiService.getPhoto(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String str, int code) {

                BaiDuPhotoResult response = JsonUtil.parseJsonToBean(str, BaiDuPhotoResult.class);

                // A missing or non-200 body goes to setError, just like a transport failure. Only
                // a transport failure also shows its message as a toast.
                if (Utils.isEmpty(response) || response.getCode() != 200) {
                    setError();
                } else {
                    disDialog2();

                    String fileName = String.valueOf(System.currentTimeMillis());
                    String path = FileUtil.basePath + fileName + ".png";
                    FileCopyUtil.base64ToFile(response.getData().getForeground(), new File(path));

                    // The cutout becomes the base for display, undo and preview.
                    photo_Path = path;
                    previewModel.setPhoto_Path(photo_Path);

                    init(photo_Path);
                }


            }

            @Override
            public void onFailure(String str, int code) {
                setError();
                ToastUtils.showToast(str);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, map);


    }

    @Override
    public void pic_ReUpload() {
        // Retry hook from the base fragment: it closes the cutout dialog and sends the same
        // request again.
        super.pic_ReUpload();

        disDialog2();
        getNetPhoto(normalPath);
    }

    /**
     * Sends the current photo to the clothes service and queues the returned ID photo and print
     * layout for download. When showProgress is true the progress dialog is shown here; otherwise the caller
     * shows its own.
     */
    public void getUpPic(String clotheCode, boolean showProgress) {

        if (showProgress) {
            showDialog("制作中...");
        }

        // The request uses normalPath, the compressed original, not the cutout. The file's MD5
        // goes with the call.
        String base64 = ImageUtils.imageToBase64(normalPath);
        String md5 = MD5.getFileMd5(new File(normalPath));

        Map<String, String> map = new HashMap<>();
        map.put("base64", base64);

        // Fixed request fields. Only the pixel size and the outfit code vary between calls.
        map.put("bgColor", "00000000");
        map.put("dpi", "300");
        map.put("pxHeight", itemsBean.getHeight_px() + "");
        map.put("pxWidth", itemsBean.getWidth_px() + "");
        map.put("printBgColor", "FFFFFF");
        map.put("printMmHeight", "80");
        map.put("printMmWidth", "109");
        map.put("idcard", "123456789012345678");
        map.put("dress", clotheCode);
        map.put("realname", "张三");

        ApiService.getClothes(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String str, int code) {
                Log.d("@@@@@", str);

                PicUpResponse response = JsonUtil.parseJsonToBean(str, PicUpResponse.class);

                // On a bad body, the retry dialog resends clothesBean's code without a new
                // progress dialog. The transport-failure retry below does show one.
                if (Utils.isEmpty(response) || response.getCode() != 200) {
                    //弹框
                    dismissDialog();

                    new ShowDialog(getLifecycleActivity(), "提示", "制作失败，是否立即重试?", "重试", "")
                            .setItemClickListener(new ShowDialog.OnItemClickListener() {
                                @Override
                                public void onClick() {
                                    getUpPic(clothesBean.getCode(), false);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {

                    if (!Utils.isEmpty(clotheCode)) {
                        isClothes = true;
                    }

                    // After any outfit request succeeds, later outfit taps by non-VIP users go
                    // through the VIP prompt in initClickEvent.
                    Storage.saveBoolean(getLifecycleActivity(), "auto_clothes", true);

                    // Both lists are reset so the last-index check in mUiHandler counts only this
                    // batch.
                    if (!Utils.isEmpty(models)) {
                        models.clear();
                    }

                    if (!Utils.isEmpty(result_Download)) {
                        result_Download.clear();
                    }

                    if (!Utils.isEmpty(response.getData().getIdPhotoImage())) {
                        models.add(new DownBean(response.getData().getIdPhotoImage(), 0));
                    }

                    if (!Utils.isEmpty(response.getData().getPrintLayoutImage())) {
                        models.add(new DownBean(response.getData().getPrintLayoutImage(), 1));
                    }

                    // Nothing starts if neither image URL came back.
                    initHandlerThread();

                }


            }

            @Override
            public void onFailure(String str, int code) {
                dismissDialog();

                new ShowDialog(getLifecycleActivity(), "提示", "制作失败，是否立即重试?", "重试", "")
                        .setItemClickListener(new ShowDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                getUpPic(clothesBean.getCode(), true);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, map, md5);


    }


    /**
     * Starts a new download thread for each batch and hands it mUiHandler and the models list for
     * its result messages.
     */
    private void initHandlerThread() {
        if (Utils.isEmpty(models)) {
            return;
        }

        DownloadHandlerThread handlerThread = new DownloadHandlerThread("mHandlerThread");
        handlerThread.setUiHandler(mUiHandler, models);
        handlerThread.start();

    }

    private void initClickEvent() {
        // Picking a background stores it for toPreview and initColor and names it in previewModel:
        // the item's own name on the normal tab, a tab label otherwise. It then repaints the
        // gradient.
        normal_adapter.setItemClickInterface(new IdBgAdapter.itemClickInterface() {
            @Override
            public void select(BackGroundItemBean bean) {

                backGroundItemBean = bean;

                if (bg_color_type == 0) {
                    previewModel.setBg_color_type(bean.getColor_name());
                } else if (bg_color_type == 1) {
                    previewModel.setBg_color_type("高级色");
                } else {
                    previewModel.setBg_color_type("糖果色");
                }

                showImage(backGroundItemBean.getStart_color(), backGroundItemBean.getEnc_color());
            }
        });

        clothesAdapter.setOnItemClick(new ClothesAdapter.onItemClick() {
            @Override
            public void click(ClothesBean bean) {
                clothesBean = bean;

                // A non-VIP user sees the VIP prompt only when the setting flag is on and an
                // outfit was already produced once (auto_clothes). Accepting opens the login
                // dialog if needed, otherwise the pay screen.
                if (!Utils.isVip() && AppApplication.settingsBean.state &&
                        Storage.getBoolean(getLifecycleActivity(), "auto_clothes")) {
                    new ShowDialog(getLifecycleActivity(), "提示", getString(R.string.open_vip_clothes), "确认", "取消")
                            .setItemClickListener(new ShowDialog.OnItemClickListener() {
                                @Override
                                public void onClick() {
                                    isClothes_click = true;

                                    if (!Utils.isLogin()) {
                                        ActivityUtil.toDialog(getLifecycleActivity());
                                    } else {
                                        ActivityUtil.intentActivity(getLifecycleActivity(), VipPayActivity2.class);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // The dialog is shown here, so getUpPic is told not to open another.
                    showDialog("加载中...");
                    getUpPic(clothesBean.getCode(), false);
                    layout_Item.setBackground(getResources().getDrawable(R.drawable.clothes_bg_not_select));
                }
            }
        });

        // Choosing a beauty item hides the operation, color and outfit panels.
        beautyAdapter.setOnItemClick(new BeautyAdapter.onItemClick() {
            @Override
            public void click(BeautyBean model) {
                layout_Operation.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                layout_Clothes.setVisibility(View.GONE);

                image_View.setBackgroundResource(R.mipmap.icon_no_beauty);
            }
        });
    }

    /**
     * Builds a top-to-bottom gradient from two ARGB ints and sets it behind the sticker layout.
     * Color.parseColor accepts only 6 or 8 hex digits, so each int's hex form must have one of
     * those lengths; for example 0xFF1E90FF becomes #ff1e90ff.
     */
    private void showImage(int start, int end) {


        String start_color = "#" + Integer.toHexString(start);
        String end_color = "#" + Integer.toHexString(end);

        GradientDrawable drawable = new GradientDrawable();
        int[] colors = {Color.parseColor(start_color), Color.parseColor(end_color)};//创建颜色数组
        //设置渐变方式
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); //由上及下的渐变
        //为shape指定显示的颜色
        drawable.setColors(colors);
        stickerLayout.setBackgroundDrawable(drawable);

        // Also closes any progress dialog that is open, such as the one from an outfit tap.
        dismissDialog();


    }

    private void initRecycler() {
        normal_adapter = new IdBgAdapter(getLifecycleActivity(), true);
        clothesAdapter = new ClothesAdapter(getLifecycleActivity());
        beautyAdapter = new BeautyAdapter(getLifecycleActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(normal_adapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getLifecycleActivity(),
                RecyclerView.HORIZONTAL, false);
        recyclerView_Clothes.setLayoutManager(linearLayoutManager1);
        recyclerView_Clothes.setAdapter(clothesAdapter);

        // The normal list comes from the spec. The high and sweet lists, and the extra-color tabs,
        // appear only when the spec has at least six background colors; otherwise those lists stay
        // empty.
        normal_list = AdapterUtils.getItemList(itemsBean, getLifecycleActivity(), 0, false);

        if (!Utils.isEmpty(itemsBean)) {
            if (itemsBean.getBackground_color().getBackground_color().size() >= 6) {
                high_list = AdapterUtils.getHighList(Utils.parseJson(Utils.getHighColor()),
                        getLifecycleActivity(), 0);
                sweet_list = AdapterUtils.getHighList(Utils.parseJson(Utils.getSweetColor()),
                        getLifecycleActivity(), 0);

                layout_more_color.setVisibility(View.VISIBLE);
            }
        }


        // The first normal color is the default background until the user picks one.
        if (!Utils.isEmpty(normal_list)) {
            backGroundItemBean = normal_list.get(0);
        }

        normal_adapter.setList(normal_list);

    }


    @Override
    public void initSize(Rect cropRect) {
        // Only the first call acts. It sizes the sticker layout to the crop frame and paints the
        // spec's first background color. Example: a frame from (40,60) to (340,473) gives a
        // 300×413 layout.
        if (!isload) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)
                    stickerLayout.getLayoutParams();

            para.width = cropRect.right - cropRect.left;
            para.height = cropRect.bottom - cropRect.top;

            saveWidth = cropRect.right - cropRect.left;
            saveHeight = cropRect.bottom - cropRect.top;


            if (!Utils.isVip()) {
                water.setVisibility(View.VISIBLE);
            }


            stickerLayout.setLayoutParams(para);

            createGlSurfaceView(normalPath);

            showDialog("加载中~");

            GradientDrawable drawable = new GradientDrawable();
            // Uses entry 0 of the spec's color list, the same item that initRecycler preselects.
            String start_color = "#" + Integer.toHexString(itemsBean.getBackground_color().getBackground_color()
                    .get(0).getStart_color());
            String end_color = "#" + Integer.toHexString(itemsBean.getBackground_color().getBackground_color().get(0).getEnc_color());
            int[] colors = {Color.parseColor(start_color), Color.parseColor(end_color)};//创建颜色数组


            if (bg_color_type == 0) {
                previewModel.setBg_color_type(itemsBean.getBackground_color().getBackground_color().get(0).getColor_name());
            } else if (bg_color_type == 1) {
                previewModel.setBg_color_type("高级色");
            } else {
                previewModel.setBg_color_type("糖果色");
            }


            //设置渐变方式
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); //由上及下的渐变
            //为shape指定显示的颜色
            drawable.setColors(colors);
            stickerLayout.setBackgroundDrawable(drawable);

            dismissDialog();

        }

        // Set outside the check, so every later call is ignored.
        isload = true;
    }



    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Switches between the background tab (0) and the outfit tab (2). The selected tab gets zero
     * margins and the other a 1.5 dp margin. Each tab posts its own analytics event, and its panel
     * is shown while the others are hidden.
     */
    private void setView(int type) {
        layout_Bg.setBackground(type == 0 ? getResources().getDrawable(R.drawable.shape_edit_select) :
                getResources().getDrawable(R.drawable.shape_edit_not_select));

        layout_Change.setBackground(type == 2 ? getResources().getDrawable(R.drawable.shape_edit_select) :
                getResources().getDrawable(R.drawable.shape_edit_not_select));

        // setClothesView hides the bottom panel; switching to any tab other than outfits shows it
        // again.
        if (type != 2) {
            linear_layout.setVisibility(View.VISIBLE);
        }

        int distance = ScreenUtils.dip2px(getLifecycleActivity(), 1.5f);

        ((LinearLayout.LayoutParams) layout_Bg.getLayoutParams()).setMargins(type == 0 ? 0 : distance,
                type == 0 ? 0 : distance
                , 0, type == 0 ? 0 : distance);
        ((LinearLayout.LayoutParams) layout_Change.getLayoutParams()).setMargins(0,
                type == 2 ? 0 : distance
                , type == 2 ? 0 : distance, type == 2 ? 0 : distance);

        if (type == 0) {
            PostEeventUtils.post(getLifecycleActivity(), "event_8", "10001");

            layout_change_background.setVisibility(View.VISIBLE);
            layout_Operation.setVisibility(View.GONE);
            layout_Clothes.setVisibility(View.GONE);

            layou_seek.setVisibility(View.INVISIBLE);

        } else if (type == 2) {
            PostEeventUtils.post(getLifecycleActivity(), "event_11", "10004");
            layout_Clothes.setVisibility(View.VISIBLE);

            layout_change_background.setVisibility(View.GONE);
            layout_Operation.setVisibility(View.GONE);
            layou_seek.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the outfit list for a category: 0 woman, 1 man, 2 child, as the click handler passes
     * them. The custom button and bottom panel stay hidden until clothesFinish or a done/cancel
     * click brings them back.
     */
    private void setClothesView(int type, String title) {
        customTextView.setVisibility(View.GONE);

        linear_layout.setVisibility(View.INVISIBLE);
        layout_clothes_opertion.setVisibility(View.VISIBLE);
        layout_clothes_choose.setVisibility(View.GONE);
        txt_clothes_title.setText(title);

        clothesList = Utils.getClothesList(type);

        clothesAdapter.setList(clothesList);


    }

    @OnClick({R.id.layout_bg, R.id.layout_change, R.id.txt_normal, R.id.txt_high,
            R.id.txt_sweet, R.id.layout_item, R.id.txt_woman_choose,
            R.id.txt_man_choose, R.id.txt_child_choose, R.id.custom
            , R.id.image_done, R.id.image_cancle})
    public void onViewClicked(View view) {
        // image_cancle and layout_item both go back to the cutout in photo_Path.
        switch (view.getId()) {
            // Done keeps the applied outfit. Cancel also clears isClothes and reloads the cutout.
            case R.id.image_done:
                customTextView.setVisibility(View.VISIBLE);
                clothesFinish();
                break;
            case R.id.image_cancle:
                isClothes = false;

                customTextView.setVisibility(View.VISIBLE);

                clothesFinish();

                init(photo_Path);

                break;
            case R.id.txt_child_choose:
                setClothesView(2, getResources().getString(R.string.child_clothes));
                break;
            case R.id.txt_man_choose:
                setClothesView(1, getResources().getString(R.string.man_clothes));
                break;
            case R.id.txt_woman_choose:
                setClothesView(0, getResources().getString(R.string.woman_clothes));
                break;
            case R.id.layout_bg:
                setView(0);
                break;
            case R.id.layout_change:
                setView(2);
                break;
            case R.id.txt_normal:
                initColor(0);
                break;
            case R.id.txt_high:
                initColor(1);
                break;
            case R.id.txt_sweet:
                initColor(2);
                break;

            // The no-outfit choice marks itself selected, clears the outfit selection and reloads
            // the cutout.
            case R.id.layout_item:
                isClothes = false;

                layout_Item.setBackground(getResources().getDrawable(R.drawable.clothes_bg_select_item));

                clothesAdapter.deSelectedAll();
                clothesAdapter.notifyDataSetChanged();

                init(photo_Path);

                break;

            case R.id.custom:
                // Save path: login is required, then isSolaClick is set so that the chain toView →
                // 291 → toPreview → 292 → 294 ends in toSave.
                isClothes_click = false;
                PostEeventUtils.post(getLifecycleActivity(), "", "10012");

                if (!Utils.isLogin()) {
                    ActivityUtil.toDialog(getLifecycleActivity());
                    return;
                }

                isSolaClick = true;

                toView();


                break;
            default:
                break;
        }

    }

    /**
     * Captures the sticker layout off the UI thread, resizes it to the spec pixel size, writes
     * basePic and posts 291 with that path.
     */
    public void toView() {
        // The watermark view is hidden before the capture runs.
        water.setVisibility(View.GONE);

        showDialog("加载中...");

        new Thread(() -> {
            final Bitmap bitmap = stickerLayout.createBitmap();
            FileUtil.SavaImage(big(bitmap, itemsBean.getWidth_px(), itemsBean.getHeight_px()), new File(basePic));
            Message message = new Message();
            message.what = 291;

            message.obj = basePic;

            if (null != mUiHandler) {
                mUiHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * 图像放大
     *
     * @param bitmap 原图
     * @param width  放大宽度
     * @param height 放大高度
     */
    public static Bitmap big(Bitmap bitmap, float width, float height) {
        // Example: a 600×826 capture for a 295×413 spec gives scales of about 0.49 and 0.5, so the
        // result is about 295×413.
        int relWidth = bitmap.getWidth();
        int relHeight = bitmap.getHeight();

        int beginX = 0;
        int beginY = 0;

        Matrix matrix = new Matrix();

        float scaleX = width / relWidth;
        float scaleY = height / relHeight;

        matrix.postScale(scaleX, scaleY);

        // copy keeps the input size. The matrix passed to createBitmap does the actual resize, and
        // beginX and beginY keep the whole image.
        Bitmap copy = Bitmap.createScaledBitmap(bitmap, relWidth, relHeight, true);
        return Bitmap.createBitmap(copy, beginX, beginY, relWidth, relHeight, matrix, true);
    }

    private void clothesFinish() {
        // Leaves outfit editing: both click flags are cleared, and the bottom panel and category
        // chooser come back.
        clothes_click = false;
        isClothes_click = false;

        linear_layout.setVisibility(View.VISIBLE);
        layout_clothes_opertion.setVisibility(View.GONE);
        layout_clothes_choose.setVisibility(View.VISIBLE);

    }

    private void initColor(int type) {

        // Switches the color tab, highlights its label and swaps the adapter list. Every item
        // whose start color equals the current background's start color is then checked, so the
        // selection carries over between tabs; end colors are not compared.
        bg_color_type = type;

        txt_normal.setTextColor(type == 0 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.grey_999));
        txt_high.setTextColor(type == 1 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.grey_999));
        txt_sweet.setTextColor(type == 2 ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.grey_999));


        if (type == 0) {
            normal_adapter.setList(normal_list);
        } else if (type == 1) {
            normal_adapter.setList(high_list);
        } else {
            normal_adapter.setList(sweet_list);
        }

        if (!Utils.isEmpty(normal_adapter.getList())) {
            for (int i = 0; i < normal_adapter.getList().size(); i++) {
                normal_adapter.getList().get(i).setCheck(false);

                if (normal_adapter.getList().get(i).getStart_color() == backGroundItemBean.getStart_color()) {
                    normal_adapter.getList().get(i).setCheck(true);
                }

            }

            normal_adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the watermark follows VIP status, for example after returning
        // from the pay screen.
        if (Utils.isVip()) {
            water.setVisibility(View.GONE);
        } else {
            water.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initParams() {
        // Reads what newInstance stored and copies the spec sizes and name into a new
        // previewModel. If the spec is missing, previewModel is left without them.
        normalPath = getArguments().getString("photo_path");
        // The photo shown until the cutout replaces it.
        photo_Path = normalPath;
        itemsBean = getArguments().getParcelable("items_bean");
        previewModel = new PreviewModel();

        if (!Utils.isEmpty(itemsBean)) {
            previewModel.setWidth_px(itemsBean.getWidth_px());
            previewModel.setHeight_px(itemsBean.getHeight_px());
            previewModel.setHeight_mm(itemsBean.getHeight_mm());
            previewModel.setWidth_mm(itemsBean.getWidth_mm());
            previewModel.setSpec_Name(itemsBean.getSpec_name());
        }


    }

    private void setList(int type, String path) {
        // Type 1 adds path to choose_List if it is not there yet; any other type removes it if
        // present, so the list never holds duplicates.
        if (type == 1) {
            if (!choose_List.contains(path)) {
                choose_List.add(path);
            }

        } else {
            if (choose_List.contains(path)) {
                choose_List.remove(path);
            }

        }
    }

    private void toSave() {

        // Non-VIP users with the setting flag on go to the pay screen with previewModel (type 0,
        // with choose_List) and the spec. Everyone else saves both images on a worker thread.
        if (!Utils.isVip() && AppApplication.settingsBean.state) {
            previewModel.setType(0);
            previewModel.setChoose_List(choose_List);

            Bundle bundle = new Bundle();
            bundle.putParcelable("preview_photo", previewModel);
            bundle.putParcelable("items_bean", itemsBean);

            ActivityUtil.toPay(getLifecycleActivity(), bundle);
        } else {

            water.setVisibility(View.GONE);

            showDialog("保存中...");

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    SaveBackBean saveBackBean = new SaveBackBean();

                    // Each image is written twice, to the gallery and to internal storage, and the
                    // four paths go to message 304 in a SaveBackBean.
                    String path_one = FileUtil.SaveImage(getLifecycleActivity(),
                            BitmapUtils.getBitmap(basePic));

                    String inside_one = FileUtil.SavaInSideImage(BitmapUtils.getBitmap(basePic)
                    );

                    saveBackBean.setCamera_single_Path(path_one);
                    saveBackBean.setInside_single_Path(inside_one);

                    String path_two = FileUtil.SaveImage(getLifecycleActivity(),
                            BitmapUtils.getBitmap(printPic_Base)
                    );

                    String inside_two = FileUtil.SavaInSideImage(BitmapUtils.getBitmap(printPic_Base)
                    );

                    saveBackBean.setCamera_print_Path(path_two);
                    saveBackBean.setInside_print_Path(inside_two);

                    Message message = new Message();
                    message.what = 304;
                    message.obj = saveBackBean;

                    if (null != mUiHandler) {
                        mUiHandler.sendMessage(message);
                    }

                }
            });

            thread.start();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void createGlSurfaceView(String path) {


    }


}
