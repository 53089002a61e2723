/*
 * Runs a cut-out editor screen. A picked photo is compressed with Luban and sent as Base64 to one
 * of two ApiService cut-out calls, chosen by file_type. The returned foreground PNG becomes a
 * sticker on a StickerLayout, shown over a downloaded template, a solid colour, a user picture or
 * a placeholder background. The getters treat the last child of layout_opertion as the current
 * canvas and find its views by walking its view tree, so addOpertionView and addImageView change
 * which views every later call touches. Picker results come back through onActivityResult by
 * request code, and manual mask edits go through PaintPathViews. Saving renders the canvas on a
 * worker thread and passes the file path to the main-thread handler.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackgroundModel;
import com.jess.baselibrary.bean.BitmapModel;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jess.baselibrary.bean.CutBGItemBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.BitmapUtil;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.FileKit;
import com.jess.baselibrary.utils.JsonParseUtil;
import com.jess.baselibrary.utils.LSOUISource;
import com.jess.baselibrary.utils.MD5;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jess.statisticslib.click.MoveActionClick;
import com.jk.ai.bbphotoalbum.listener.OnLoadAssetListener;
import com.jk.ai.bbphotoalbum.utils.StringUtils;
import com.jk.ai.restoration.bean.DownloadNewAssetsModel;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CreateNewItemAdapter;
import com.jk.ai.smart.adapter.CutBgAdapter;
import com.jk.ai.smart.adapter.CutColorAdapter;
import com.jk.ai.smart.dialog.AddPicDialog;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.BaiDuPhotoResult;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.model.bean.CutThingsBean;
import com.jk.ai.smart.model.bean.TemplateLayoutBean;
import com.jk.ai.smart.model.bean.TouchBit;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.view.CenterLayoutManager;
import com.jk.ai.smart.view.DrawableSticker;
import com.jk.ai.smart.view.LoadMoreForRecyclerView;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.MyImageVIew2;
import com.jk.ai.smart.view.OnRangeChangedListener;
import com.jk.ai.smart.view.PaintPathViews;
import com.jk.ai.smart.view.RangeSeekBar;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.Sticker;
import com.jk.ai.smart.view.StickerLayout;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 一键抠图页面：抠图、更换背景、手动优化
 */
public class CuttingActivity2 extends BaseActivity implements StickerLayout.OnStickerOperationListener, MattingPageLayout.onClickItemInterface {
    private static final String TAG = "CuttingActivity2.class";
    /**
     * Foreground stickers that removeForeground takes off the canvas are parked here;
     * bgShow(false) re-adds them when a background change is cancelled, and then the list is
     * cleared.
     */
    private List<Sticker> stickers = new ArrayList<>();
    /**
     * 放大系数
     */
    private float zoomFactor = 2;
    /**
     * Brush size taken from the seek bar; it starts at 25 to match seekBar.setProgress(25) in
     * initView and is cast to int whenever it is passed to paintPathView.setOutDraw.
     */
    private float leftValues = 25;
    /**
     * Bottom tool bar for a finished cut; cutSuccess and cutThingsSuccess show it, and
     * cutInitView(0) hides it while a cut is running. It is a different view from layout_opertion,
     * which holds the canvases.
     */
    @BindView(R.id.layout_opetion)
    ViewGroup layout_opetion;
    /**
     * Horizontal list whose adapter is swapped between the template items (createItemAdapter) and
     * the colour items (cutBgAdapter) when a title tab is picked.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tab strip of background categories; CenterLayoutManager plus smoothScrollToPosition brings
     * the tapped tab toward the middle.
     */
    @BindView(R.id.recyclerView_hor)
    RecyclerView recyclerView_hor;
    /**
     * Backdrop shown behind the mask editor; message 291 fills it with the grid bitmap, and both
     * manual-edit exit buttons hide it again.
     */
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    /**
     * 模版图片
     */
    @BindView(R.id.iv_bg_img)
    ImageView imageView;
    /**
     * 显示切图进行
     */
    @BindView(R.id.iv_img_show)
    ImageView iv_img_show;
    /**
     * Its click either opens the photo picker (before a cut) or saves the canvas (after a cut),
     * depending on isChoose set by initModel.
     */
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    /**
     * 模版图片的贴图容器
     */
    @BindView(R.id.sticker_panel)
    StickerLayout stickerLayout;
    /**
     * 预览的容器
     */
    @BindView(R.id.layout_opertion)
    FrameLayout layout_opertion;
    /**
     * 切图底部显示　
     */
    @BindView(R.id.layout_option)
    LinearLayout linearLayout;
    /**
     * Confirm and cancel bar of manual optimisation; message 291 shows it and the choose_size_add
     * and choose_size_delete handlers hide it.
     */
    @BindView(R.id.choose_move)
    ViewGroup choose_move;

    /**
     * Background picker panel, opened by ll_switch_bg and closed by the image_select and
     * image_delete buttons.
     */
    @BindView(R.id.shadowlayout)
    ShadowLayout shadowLayout;
    @BindView(R.id.shadowlayout1)
    ViewGroup shadowlayout1;
    /**
     * 手动优化
     */
    @BindView(R.id.ll_manual_optimize)
    ViewGroup ll_manual_optimize;
    /**
     * 切换背景
     */
    @BindView(R.id.ll_switch_bg)
    ViewGroup ll_switch_bg;
    /**
     * 调整尺寸
     */
    @BindView(R.id.ll_adjust_size)
    ViewGroup ll_adjust_size;
    /**
     * Add-photo entry; its click opens the picker with request 120 so a second cut is added as an
     * extra sticker.
     */
    @BindView(R.id.ll_adjustdimension)
    ViewGroup ll_adjustdimension;

    @BindView(R.id.layout_main_cutting)
    FrameLayout layout_main;
    /**
     * Mask editor for manual optimisation; it holds the drawn paths and the undo and redo state
     * that initList reflects.
     */
    @BindView(R.id.paint_path_view)
    PaintPathViews paintPathView;
    /**
     * Brush size slider; its listener in initClickEvent writes leftValues.
     */
    @BindView(R.id.seekBar)
    RangeSeekBar seekBar;
    /**
     * Together with image_Out, txt_in and txt_out, these are the two brush-mode toggles that
     * initIcon recolours.
     */
    @BindView(R.id.image_in)
    ImageView image_In;
    @BindView(R.id.image_out)
    ImageView image_Out;

    @BindView(R.id.txt_in)
    TextView txt_in;
    @BindView(R.id.txt_out)
    TextView txt_out;
    /**
     * Redo and undo icons plus their labels; initList greys them out when the matching history in
     * paintPathView is empty.
     */
    @BindView(R.id.go_next1)
    ImageView go_next;
    @BindView(R.id.image)
    ImageView image_go_before;
    @BindView(R.id.txt_go_next)
    TextView txt_go_next;
    @BindView(R.id.txt_go_before)
    TextView txt_go_before;

    /**
     * Shows the rounded brush size after the user lets go of the slider.
     */
    @BindView(R.id.txt_seek_value)
    TextView txt_seek_value;
    /**
     * Label showing the canvas pixel size; initView sets its background alpha to 220 of 255.
     */
    @BindView(R.id.txt_size_show)
    TextView txt_size_Show;
    @BindView(R.id.txt_size)
    TextView txt_size;
    /**
     * First-run hint overlay with a Lottie animation; photoSuccess shows it until the
     * "first_cutting" flag is stored, and tapping it dismisses it.
     */
    @BindView(R.id.layout_anim)
    ViewGroup layout_anim;
    @BindView(R.id.la_aw)
    LottieAnimationView lottieAnimationView;

    /**
     * Target of the onlyCut branch of noBg, which shows the placeholder background here once the
     * canvas is sized.
     */
    @BindView(R.id.preview_image)
    ImageView preview_image;
    /**
     * Anchor view; a pre-draw listener in initView positions the create_bg hint relative to it.
     */
    @BindView(R.id.main_imageview2)
    ImageView main_imageview2;

    /**
     * Magnifier view, 140dp square, shown and positioned by type-122 touch events and hidden when
     * the event carries no bitmap.
     */
    @BindView(R.id.iv_preview)
    MyImageVIew2 myImageVIew2;

    /**
     * Container shown after a successful cut and hidden while manual optimisation is open.
     */
    @BindView(R.id.layout_container)
    FrameLayout layout_container;

    /**
     * Hint bubble over the background switch; it is shown until the "create_bg_show" flag is
     * stored by ll_switch_bg.
     */
    @BindView(R.id.create_bg)
    ViewGroup create_bg;

    /**
     * Overlay for the cut request; loading() is called before each request, success() when an
     * answer arrives, and it calls back onReLoad and onClose.
     */
    @BindView(R.id.layout_matting_page)
    MattingPageLayout mattingPageLayout;

    /**
     * Main action label; initModel switches it between the pick-photo text and the save-to-album
     * text.
     */
    @BindView(R.id.txt_cancle)
    TextView txt_save_now;
    /**
     * Sticker last touched on the canvas; manual optimisation and both exits from it act on this
     * sticker, and addModelStick reassigns it to the replaced sticker.
     */
    private Sticker sticker;
    /**
     * imagePath is the source photo, replaced by the compressed file after Luban succeeds so that
     * retries and photoSuccess use it; normalPath holds the latest cut or edited PNG.
     */
    private String imagePath, normalPath;
    private List<LocalMedia> selectList;
    /**
     * isThings picks the cut service (0 sends to getNetPhoto, any other value to
     * getNetThingsPhoto); imageWidth and imageHeight are the current background bitmap size and
     * the target size of saved output.
     */
    private int last_Id, isThings, imageWidth, imageHeight;
    private String jwt, client_Id, back_Path;
    /**
     * isMove is set when the user leaves to pick a photo, isCut after a cut answer, isChoose in
     * edit mode; isBg marks a real background and isBg_Final the confirmed one; isChange records a
     * background change since the panel opened; isFirst and isClickAdd steer where photoSuccess
     * puts a new cut.
     */
    private boolean isMove, isOut, isCreateSelect, isClickAdd, isFirst = true, onlyCut, isChoose, isBg, isChange, isBg_Final, pic_select;
    /**
     * Working value shared by replacePerson, resetStick and addModelStick; each one overwrites it
     * with the fit ratio of the bitmap it is scaling.
     */
    private float scaleFactor;
    /**
     * Ratios of the decoded background bitmap to the template's declared size, set in initBg and
     * used to scale and place each template layer.
     */
    float screenwidthScale, sreenheightScale;//模板尺寸比
    private float mx, my;
    private CutBgAdapter cutBgAdapter;
    private CreateNewItemAdapter createItemAdapter;
    private CutColorAdapter titleAdapter;
    /**
     * When non-zero, getBgDetail passes it to Utils.getNewBgDetail so the list can mark that
     * template; image_delete sets it from last_Id.
     */
    private int choose_Id;//选择重用模板Id
    /**
     * Set by a double tap to the sticker whose cut should be swapped; addModelStick updates only
     * this sticker and then clears it, and a cancelled picker clears it too.
     */
    private Sticker replace_Sticker;
    private String path, free_file_name;
    /**
     * Downloads template archives for createModel; the archives are unzipped under cachePath.
     */
    private DownloadNewAssetsModel picAssetsModel;
    private String cachePath;
    /**
     * Shared holder whose detailBean is the template that initJson, initPerson and initBg read
     * files from.
     */
    private LSOUISource lsouiSource;
    /**
     * Template passed in by the intent; when empty the screen skips the template and cuts the
     * photo straight away.
     */
    private CreateNewDetailBean.DataBeanX.DataBean backGround;
    private TemplateLayoutBean.Layer layer;
    private int height, width;
    /**
     * Category whose list and current page getBgDetail fills; the load-more listener asks for its
     * next page.
     */
    private CreateNewTitleBean.DataBean curretBean;
    /**
     * Page size sent with every background detail request.
     */
    private int limit = 20;
    private Matrix matrix = new Matrix();
    private List<CutBGItemBean> list = new ArrayList<>();
    private boolean isCut, isFree;
    /**
     * Collects layer stickers while a template is applied to an existing cut; at the last layer
     * the canvas is cleared and refilled from it.
     */
    private List<Sticker> put_List = new ArrayList<>();//存放百度切图返回的图片和模板的贴图数据集合
    private List<Sticker> save_List = new ArrayList<>();

    private String start_color;
    /**
     * Written by each posted layer task, so it is true only while the final layer of the template
     * is placed.
     */
    private boolean isLast=false;
    private String cropPath;
    /**
     * Keeps the cut-success analytics event to one post per screen instance.
     */
    private boolean  isPost;
    private List<CreateNewDetailBean.DataBeanX.DataBean> resultList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set so the setting covers the whole screen from its first
        // frame.
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_cutting);
        // Binding must follow setContentView so the annotated views exist; EventBus registration
        // is undone in onDestroy.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {
        // The analytics event id depends on isThings; it is posted only when the screen was opened
        // from a picker.
        if (pic_select) {
            PostEeventUtils.post(this, "", isThings == 1 ? "10017" : "10016");
        }
        cachePath = FileKit.getAssetsCachePath(this, "/uncompress");
        picAssetsModel = new DownloadNewAssetsModel(this, cachePath);
        lsouiSource = LSOUISource.getInstance(this);
        txt_size_Show.getBackground().setAlpha(220);

        free_file_name = Storage.getString(ContextUtils.getContext(), "free_file_name");
        titleAdapter = new CutColorAdapter(this);
        cutBgAdapter = new CutBgAdapter(this);
        createItemAdapter = new CreateNewItemAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(createItemAdapter);
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
        client_Id = FufeiCommonDataUtil.getUserId(ContextUtils.getContext());
        // Resets the magnifier to its default 140dp square at the left; onEvent repositions it on
        // each touch event.
        myImageVIew2.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dip2px(this, 140),
                ScreenUtils.dip2px(this, 140), Gravity.LEFT));
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_hor.setLayoutManager(centerLayoutManager);
        recyclerView_hor.setAdapter(titleAdapter);

        // A background counts as confirmed from the start only when a template came with the
        // intent; saving hides the background view when this is false.
        if (Utils.isEmpty(backGround)) {
            isBg_Final = false;
        } else {
            isBg_Final = true;
        }

        //点击事件的中转类
        initClickEvent();
        createModel(backGround, true, getImageView());
        // Builds the colour swatch list from the stored colour JSON; item position 0 is passed to
        // Utils.getCutItemList.
        list = Utils.getCutItemList(Utils.parseCutJson(Utils.getCutColor()), 0, this);
        cutBgAdapter.setList(list);

        seekBar.setProgress(25);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discard prompt appears only when a sticker was moved, the user went off to
                // pick a photo, or a cut came back; otherwise the screen closes at once.
                if(isMove()|| isMove ||isCut){
                    new ShowDialog(CuttingActivity2.this,"提示", "确认放弃当前编辑吗?","确认","取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            backAnimActivity();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    backAnimActivity();
                }
            }
        });

        // Runs before every draw and returns true so drawing goes ahead. It puts the create_bg
        // hint at two thirds of main_imageview2's width from its window x; for x = 40 and width
        // 300 the left margin becomes 40 + 200 = 240.
        main_imageview2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] location = new int[2];
                main_imageview2.getLocationInWindow(location);
                int x = location[0];// 获取组件当前位置的横坐标
                int y = location[1];// 获取组件当前位置的纵坐标
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) create_bg.getLayoutParams();
                params.leftMargin = x + (main_imageview2.getWidth() * 2 / 3);
                create_bg.setLayoutParams(params);
                return true;
            }
        });
    }

    private void initClickEvent() {
        // Wires all listeners; it needs the canvas from the layout to exist because it calls
        // getStickerLayout() directly.
        mattingPageLayout.setOnClickItemInterface(this);
        //背景列表适配器的点击
        cutBgAdapter.setItemClickInterface(new CutBgAdapter.itemClickInterface() {
            @Override
            public void select(CutBGItemBean bean) {
                // Clears the template selection so only the colour list shows a chosen item;
                // addImageView then puts a fresh background view on the canvas.
                createItemAdapter.deSelectedAll();
                addImageView();
                // Only plain colour items record their start colour; code 134 (pick a picture) and
                // 135 (no background) leave start_color as it was.
                if (!Utils.isEmpty(bean) && bean.getCode() != 134 &&  bean.getCode() != 135) {
                    start_color=bean.getStart_color();
                }
                // Code 135 drops any picked picture and shows the placeholder resized to the
                // current background size; 134 opens the picker with request 127; any other code
                // fills a bitmap of the canvas width by sticker layout height with the item's
                // colour.
                if (!Utils.isEmpty(bean) && bean.getCode() == 135) {
                    isBg = false;
                    if(!Utils.isEmpty(selectList))
                        selectList.clear();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_file_activity_bg);
                    bitmap = BitmapUtil.resizeByWH(bitmap, imageWidth, imageHeight);
                    if (getImageView() != null)
                        getImageView().setImageBitmap(bitmap);
                } else if (!Utils.isEmpty(bean) && bean.getCode() == 134) {
                    SelectPicUtil.getInstance().selectPic(CuttingActivity2.this, 127);
                } else {
                    isBg = true;
                    Bitmap bitmap = BitmapUtils.createBitmap(getFrameLayout().getWidth(), getStickerLayout().getHeight(), bean.getStart_color());
                    getImageView().setImageBitmap(bitmap);
                }
                // Foreground layers of a template would sit over the new background, so they are
                // parked in stickers, where bgShow(false) can restore them.
                if (getStickerLayout() != null && !Utils.isEmpty(getStickerLayout())) {
                    removeForeground();
                }
                isChange=true;
            }
        });
        getStickerLayout().setOnStickerOperationListener(this);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the raw value is kept while dragging; the brush is updated once the thumb
                // is released.
                leftValues = leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The label rounds but the brush truncates: at 24.6 the label shows 25 while
                // setOutDraw receives 24.
                int value = Math.round(leftValues);
                txt_seek_value.setText(String.valueOf(value));
                paintPathView.setOutDraw(isOut, (int) leftValues, false, true);
            }
        });
        /**
         * 选择背景的 父适配器
         */
        titleAdapter.setOnItemClick(new CutColorAdapter.OnItemClick() {
            @Override
            public void onClick(CreateNewTitleBean.DataBean bean, int pos) {
                // Tab type -123 shows the custom list from Utils.getNewCustom, -124 switches to
                // the colour swatches, and any other type loads page 1 of that category into the
                // template list.
                if (bean.getType() == -123) {
                    recyclerView.setAdapter(createItemAdapter);
                    createItemAdapter.setList(Utils.getNewCustom(), true);
                } else if (bean.getType() == -124) {
                    recyclerView.setAdapter(cutBgAdapter);
                } else {
                    getBgDetail(bean, 1);
                    recyclerView.setAdapter(createItemAdapter);
                }
                recyclerView_hor.smoothScrollToPosition(pos);
            }
        });
        createItemAdapter.setOnItemClick(new CreateNewItemAdapter.onItemClick() {
            @Override
            public void onClick(CreateNewDetailBean.DataBeanX.DataBean bean) {
                cutBgAdapter.deSelectedAll();
                // Item id -999 is the no-background entry that getBgDetail puts first, -99 opens
                // the picture picker with request 127, and any other id is applied as a template
                // on a freshly inflated canvas.
                if (bean.getId() == -999) {
                    if (!Utils.isEmpty(selectList))
                        selectList.clear();
                    noBg();
                } else if (bean.getId() == -99) {
                    SelectPicUtil.getInstance().selectPic(CuttingActivity2.this, 127);
                } else {
                    last_Id = bean.getId();
                    isBg = true;
                    bean.setModel(true);
                    // The new canvas is added before createModel so the template loads into it,
                    // while the old canvas stays as child 0; replacePerson reads the cut-outs from
                    // that old canvas.
                    addOpertionView();
                    createModel(bean, false, getImageView());
                }
                isChange=true;
            }
        });
        //分页下划加载初始化
        new LoadMoreForRecyclerView(recyclerView, new LoadMoreForRecyclerView.LoadMoreListener() {
            @Override
            public void loadListener() {
                getBgDetail(curretBean, curretBean.getCurrentPage() + 1);
            }
        });
    }

    private void initTitle(int state) {
        // 0 is the cut title, 1 the background title, and any other value the manual-optimise
        // title.
        if (state == 0) {
            getCustomeTitleBar().getCenterTextView().setText("一键抠图");
        } else if (state == 1) {
            getCustomeTitleBar().getCenterTextView().setText("更换背景");
        } else {
            getCustomeTitleBar().getCenterTextView().setText("手动优化");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBusBean event) {
        // Type 122 events are TouchBit instances from the mask editor; a bitmap shows the
        // magnifier, moved with the event's x used as layout gravity unless x is -1, and no bitmap
        // hides it and resets it to the left.
        if (event.Type == 122) {
            TouchBit bean = (TouchBit) event;
            if (!Utils.isEmpty(bean.getEvent().touchBitamp)) {
                myImageVIew2.setVisibility(View.VISIBLE);
                if (bean.getEvent().x != -1)
                    myImageVIew2.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dip2px(this, 140),
                            ScreenUtils.dip2px(this, 140), bean.getEvent().x));
                myImageVIew2.setImageBitmap(bean.getEvent().touchBitamp);
            } else {
                myImageVIew2.setVisibility(View.GONE);
                myImageVIew2.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.dip2px(this, 140),
                        ScreenUtils.dip2px(this, 140), Gravity.LEFT));
            }
            // Touch events can change the path history, so the undo and redo controls are
            // refreshed on each one.
            initList();
        }
    }

    @Override
    protected void initDataFromIntent() {
        // The launching intent must carry extras; getExtras() is dereferenced for every key read
        // here.
        super.initDataFromIntent();
        imagePath = getIntent().getExtras().getString("file_path");
        isThings = getIntent().getExtras().getInt("file_type");
        backGround = getIntent().getExtras().getParcelable("file_create_bg");
        onlyCut = getIntent().getExtras().getBoolean("cut_only");
        pic_select = getIntent().getExtras().getBoolean("is_pic_select");
    }

    private void createModel(CreateNewDetailBean.DataBeanX.DataBean bean, boolean isFirst, ImageView image) {
        // isFirst puts the screen in template-preview mode first, with the pick-photo action and
        // no tool bar.
        if (isFirst)
            initModel(0);
        if (!Utils.isEmpty(bean)) {
            MoveActionClick.getInstance().advertClick(this, "create_background", "0", bean.getId() + "");
            // A template already on disk is read at once; otherwise it is downloaded behind a
            // loading dialog and unzipped before use.
            if (bean.isHasDownloaded()) {
                lsouiSource.detailBean = bean;
                initJson(isFirst, image);
            } else {
                picAssetsModel.loadAssets(bean, new OnLoadAssetListener<CreateNewDetailBean.DataBeanX.DataBean>() {
                    @Override
                    public void onPrepare() {
                        showLoading("模板下载中", true);
                    }

                    @Override
                    public void onLoadFail(Throwable error) {
                        bean.setHasDownloaded(false);
                        hideLoading();
                    }

                    @Override
                    public void onLoadComplete(CreateNewDetailBean.DataBeanX.DataBean data) {
                        // If the loading dialog was dismissed during the download, the downloaded
                        // file is deleted and the template is not applied.
                        if (loadingUtil != null && !loadingUtil.isShowing()) {
                            FileKit.deleteFile(data.getFilePath());
                            return;
                        }
                        try {
                            // The archive is unzipped to cachePath/<unzip name>, and the bean's
                            // file path then points at that folder, which initJson and initPerson
                            // read from.
                            String fileName = StringUtils.getInstance(CuttingActivity2.this).getUnzipName(data.getTemplateFileName());
                            String unzipFileDir = cachePath + "/" + fileName;
                            ZipUtils.unzipFile(data.getFilePath(), unzipFileDir);
                            data.setFilePath(unzipFileDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            hideLoading();
                            return;
                        }
                        bean.setHasDownloaded(true);
                        lsouiSource.detailBean = bean;
                        initJson(isFirst, image);
                        hideLoading();
                    }
                }, false);
            }
        } else {
            // With no template the photo is cut straight away.
            initPic(0);
        }
    }

    private void removeForeground() {
        // Walks the canvas stickers and moves each foreground one into the parked list, removing
        // it through the iterator from the list getStickers returned, then calls initValidate.
        List<Sticker> stickers = getStickerLayout().getStickers();
        if (!Utils.isEmpty(stickers)) {
            Iterator<Sticker> it = stickers.iterator();
            while (it.hasNext()) {
                Sticker sticker = it.next();
                if (sticker.isForeBackground()) {
                    this.stickers.add(sticker);
                    it.remove();
                }
            }
            getStickerLayout().initValidate();
        }
    }

    /**
     * 初始图片路径
     */
    private void initPic(int state) {
        // state is not read; a null imagePath means nothing is cut.
        if (imagePath == null)
            return;
        // The first cut and an added photo both show the source photo full size and hide the bars
        // while the request runs.
        if (isFirst || isClickAdd) {
            cutInitView(0);
        }
        File file = new File(imagePath);
        lubanMethod(file);
    }

    @Override
    public void onKeyDown() {
        if(isMove||isMove()||isCut){
        new ShowDialog(this,"提示", "确认放弃当前编辑吗?","确认","取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
               backAnimActivity();
            }

            @Override
            public void onCancel() {

            }
        });
        }else {
            backAnimActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 127 is a background picture, 100 a new source photo, 120 an extra photo to add, 180
            // and 150 a photo whose cut goes through photoSuccess, which can swap it into
            // replace_Sticker.
            switch (requestCode) {
                case 127:
                    isBg = true;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    addImageView();
                    // The canvas first wraps its content, then takes the exact bitmap size once
                    // Glide has decoded the picture with centerInside.
                    initParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, getFrameLayout(), getStickerLayout());
                    Glide.with(this)
                            .asBitmap()
                            .load(PictureUtils.parsePath(selectList)).apply(new RequestOptions().centerInside())
                            .into(new ImageViewTarget<Bitmap>(getImageView()) {
                                @Override
                                protected void setResource(@Nullable Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imageWidth = bitmap.getWidth();
                                        imageHeight = bitmap.getHeight();
                                        initParams(bitmap.getWidth(), bitmap.getHeight(), getFrameLayout(), getStickerLayout());
                                        getTextView().setVisibility(View.VISIBLE);
                                        getTextView().setText(imageWidth + "x" + imageHeight + "px");
                                        getImageView().setImageBitmap(bitmap);
                                    }
                                }
                            });
                    // As with the colour choice, template foreground layers are parked so they do
                    // not cover the picked picture.
                    if (getStickerLayout() != null && !Utils.isEmpty(getStickerLayout().getStickers())) {
                        removeForeground();
                    }
                    break;
                case 100:
                    if (data != null && data.getExtras() != null) {
                        // A new source photo starts over as the first cut.
                        isFirst = true;
                        imagePath = data.getStringExtra("file_path");
                        initPic(0);
                    }
                    break;
                case 120:
                    // isFirst false with isClickAdd true makes photoSuccess add the cut as a new
                    // sticker and keep the rest of the canvas.
                    isFirst = false;
                    isClickAdd=true;
                    iv_img_show.setVisibility(View.VISIBLE);
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imagePath = path = PictureUtils.parsePath(selectList);
                    initPic(0);
                    break;
                // 180 posts its analytics event and then shares the 150 handling.
                case 180:
                    PostEeventUtils.post(CuttingActivity2.this,"","10024");
                    // 继续执行下一分支
                case 150:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imagePath = path = PictureUtils.parsePath(selectList);
                    initPic(150);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 150) {
            // A cancelled replacement leaves no target, so the next cut is added, not swapped in.
            replace_Sticker = null;
        }
    }

    /**
     * 初始化模型信息,根据模型信息读取图片和贴图位置信息
     */
    private void initJson(boolean isFirst, ImageView image) {
        // Cleared first so a template without readable models leaves no stale background path.
        back_Path = "";
        if (lsouiSource.detailBean != null) {
            // Finds the description file in the unzipped template folder and parses its models;
            // setImageBg treats the first model as the background and the rest as layers.
            String fileName = FileKit.filterFileType(new File(lsouiSource.detailBean.getFilePath()), false);
            List<BackgroundModel> backgroundBeans = JsonParseUtil.getInstance(this).paseBackground(lsouiSource.detailBean.getFilePath() + "/" + fileName);
            setImageBg(backgroundBeans, isFirst, image);
        }
    }

    /**
     * 设置背景和里面的图层
     */
    private void setImageBg(List<BackgroundModel> list, boolean isFirst, ImageView image) {
        // An empty model list leaves the canvas unchanged.
        if (!Utils.isEmpty(list))
            initBg(list.get(0), list, isFirst, image);
    }

    private void initPerson(BackgroundModel model, boolean isFirst,boolean isLast) {
        // Loads the layer image from the template folder and scales it and its x, y by the
        // background ratios; a missing file shows a toast and skips the layer.
        String path = lsouiSource.detailBean.getFilePath() + "/" + model.getPhotoName();
        Bitmap bitmap = FileKit.iconBitmap(this, path);
        if (bitmap == null) {
            ToastUtils.showToast("资源加载异常！");
            return;
        }
        BitmapModel bitmapModel = BitmapUtil.resizeImage(bitmap, screenwidthScale, sreenheightScale, model.getX(), model.getY());
        DrawableSticker drawableSticker = new DrawableSticker(FileUtil.getBitmapFromBitmap(bitmapModel.getBitmap(), this), path, path, bitmapModel.getBitmap().getWidth(), bitmapModel.getBitmap().getHeight(),
                bitmapModel.getX(), bitmapModel.getY(), bitmapModel.getBitmap(), screenwidthScale, sreenheightScale);
        // On first apply, layers whose file name contains "person" become person stickers and all
        // others background stickers.
        if (isFirst) {
            if (model.getPhotoName().contains("person")) {
                getStickerLayout().addPersonSticker(drawableSticker, bitmapModel.getX(), bitmapModel.getY(),
                        screenwidthScale, sreenheightScale);
            } else {
                getStickerLayout().addBackGroundSticker(drawableSticker, bitmapModel.getX(), bitmapModel.getY());
            }
            // The picture picked and cropped before this screen is cut once the template's last
            // layer is in, so the cut-out takes the person slot.
            if (isLast)
                initPic(0);
        } else {
            // On a later apply, person layers are replaced by the cut-outs already on the previous
            // canvas, sized to the layer, and other layers are kept as they are; everything is
            // gathered in put_List.
            if (model.getPhotoName().contains("person")) {
                if (put_List != null)
                    put_List.addAll(replacePerson(drawableSticker));
            } else {
                if (put_List != null)
                    put_List.add(drawableSticker);
            }
            // At the last layer the canvas is cleared and refilled from put_List, with
            // non-foreground stickers added as person stickers and foreground ones as background
            // stickers.
            if(isLast){
                if (getStickerLayout() != null)
                    getStickerLayout().removeAllStickers();
                if (!Utils.isEmpty(put_List)) {
                for (int i = 0; i < put_List.size(); i++) {
                    if (!put_List.get(i).isForeBackground())
                        getStickerLayout().addPersonSticker(put_List.get(i), put_List.get(i).getCenterX(),
                                put_List.get(i).getCenterY(), put_List.get(i).getScreenwidthScale(),put_List.get(i).getSreenheightScale());
                    else
                        getStickerLayout().addBackGroundSticker(put_List.get(i), put_List.get(i).getCenterX(), put_List.get(i).getCenterY());
                }
            }
            }
        }
        initParams(1);
    }

    private List<Sticker> replacePerson(DrawableSticker drawableSticker) {
        // Builds one sticker per non-foreground cut-out on child 0 of layout_opertion, fitted into
        // the template's person slot; if child 0 has no stickers, the template layer itself is
        // returned.
        List<Sticker> put_List = new ArrayList<>();
        List<Sticker> stickers = getFirstStickerLayout().getStickers();
        if (!Utils.isEmpty(stickers)) {
            for (int i = 0; i < stickers.size(); i++) {
                Sticker sticker = stickers.get(i);
                if (!Utils.isEmpty(sticker) && !sticker.isForeBackground()) {
                    String path = sticker.getPath();
                    String normalPath = sticker.getNormalPath();
                    Bitmap bitmap = FileKit.iconBitmap(this, path);
                    float widthScale = (float) drawableSticker.getWidth() / bitmap.getWidth();
                    float heigthScale = (float) drawableSticker.getHeight() / bitmap.getHeight();
                    // If the cut is larger than the slot in both dimensions, the smaller ratio is
                    // used so it fits inside; otherwise the larger ratio is used. Slot 200x300 and
                    // cut 400x500 give 0.5 and 0.6, so 0.5 and 200x250; slot 200x300 and cut
                    // 100x300 give 2.0 and 1.0, so 2.0.
                    if (drawableSticker.getWidth() < bitmap.getWidth() && drawableSticker.getHeight() < bitmap.getHeight()) {
                        if (widthScale > heigthScale)
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    } else {
                        if (widthScale > heigthScale)
                            widthScale = widthScale;
                        else
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    }
                    Bitmap bitmap1 = BitmapUtil.resizeImage(bitmap, scaleFactor);
                    int width = bitmap1.getWidth();
                    int higth = bitmap1.getHeight();
                    // The sticker's centre values hold its top-left corner here; the true centre
                    // is that corner plus half the size, and the new corner centres the scaled cut
                    // on it. A corner at 50 with width 200 gives a centre of 150, and a 200-wide
                    // cut gets x = 50.
                    float centerX = drawableSticker.getCenterX();
                    float centerY = drawableSticker.getCenterY();
                    float readCenterX = centerX + drawableSticker.getWidth() / 2;
                    float readCenterY = centerY + drawableSticker.getHeight() / 2;
                    float x = readCenterX - bitmap1.getWidth() / 2;
                    float y = readCenterY - bitmap1.getHeight() / 2;
                    // The drawable wraps the unscaled bitmap, while the width, height and stored
                    // bitmap come from the scaled copy.
                    DrawableSticker drawable_Sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap), path, normalPath, width, higth, x, y, bitmap1, scaleFactor, scaleFactor);
                    drawable_Sticker.setForeBackground(false);
                    put_List.add(drawable_Sticker);
                }
            }
        } else {
            put_List.add(drawableSticker);
        }
        return put_List;
    }

    /**
     * 图层信息初始化,显示同时根据当前图片显示缩放比
     */
    private void initBg(BackgroundModel bgModel, List<BackgroundModel> list, boolean isFirst, ImageView image) {
        // Loads the first model as the background with fitCenter, so its decoded size decides the
        // canvas size and the layer ratios.
        back_Path = lsouiSource.detailBean.getFilePath() + "/" + bgModel.getPhotoName();
        Glide.with(this).asBitmap().load(back_Path).apply(new RequestOptions().fitCenter()).into(new ImageViewTarget<Bitmap>(image) {
            @Override
            protected void setResource(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    image.setImageBitmap(bitmap);
                    getTextView().setVisibility(View.VISIBLE);
                    getTextView().setText(imageWidth + "x" + imageHeight);
                    // Layer ratios are decoded size over template size; a 540-wide bitmap for a
                    // 1080-wide template gives 0.5.
                    screenwidthScale = bitmap.getWidth() / (float) lsouiSource.detailBean.getWidth();
                    sreenheightScale = bitmap.getHeight() / (float) lsouiSource.detailBean.getHeight();
                    // The canvas is resized to the background before the layers are placed, so
                    // layer positions are measured against the final size.
                    initParams(imageWidth, imageHeight, getFrameLayout(), getStickerLayout());
                    setBgLocation(list, isFirst, image);
                }
            }
        });
    }

    private void setBgLocation(List<BackgroundModel> list, boolean isFirst, ImageView image) {
        // Cleared so the stickers of a previous template apply do not mix into this one.
        if (put_List != null)
            put_List.clear();
        for (int i = 0; i < list.size(); i++) {
            // Index 0 is the background and is skipped. Each other layer is posted to the view's
            // queue, so layers are placed after the current layout pass and in list order; with 4
            // models, indices 1 to 3 are posted and only index 3 runs with isLast true.
            if (i != 0) {
                final int finalI = i;
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        isLast=finalI==list.size()-1;
                        initPerson(list.get(finalI), isFirst,isLast);
                    }
                });
            }
        }
    }

    /**
     * 重新制作获取裁剪结果集
     */
    private void onFaile() {
        // Retry sends the current imagePath to the same service that isThings chose; cancel leaves
        // the overlay as it is.
        new ShowDialog(this, "提示",  "制作失败，是否立即重试?", "重试", "").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                if (isThings == 0) {
                    getNetPhoto(imagePath);
                } else {
                    getNetThingsPhoto(new File(imagePath));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**根据图片地址获取网络裁剪的结果集--百度云
     */
    private void getNetPhoto(String path) {
        // The whole file is sent as Base64 with type "foreground"; a success callback goes to
        // cutSuccess and a failure to the retry dialog plus a toast.
        mattingPageLayout.loading();
        String strBase64 = ImageUtils.imageToBase64(path);
        Map<String, String> params = new HashMap<>();
        params.put("image", strBase64);
        params.put("type", "foreground");
        ApiService.getPhoto(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int statusCode) {
                cutSuccess(json, path);
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                onFaile();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        }, params);
    }

    private void getNetThingsPhoto(File file) {
        mattingPageLayout.loading();
        // The object service receives the Base64 image and, separately, the file's MD5.
        String strBase64 = ImageUtils.imageToBase64(file.getPath());
        String md5 = MD5.getFileMd5(file);
        Map<String, String> params = new HashMap<>();
        params.put("imageBase64", strBase64);
        ApiService.getThingsPhoto(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int statusCode) {
                // isCut is set before the answer is parsed, so the back key asks for confirmation
                // even when the answer carries an error code.
                isCut = true;
                cutThingsSuccess(json, file.getPath());
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                onFaile();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, params, md5);

    }

    /**
     * 抠图成功
     */
    private void cutSuccess(String json, String path) {
        // The overlay is dismissed in both cases; only a result with code 200 continues, and
        // anything else shows the retry dialog.
        mattingPageLayout.success();
        BaiDuPhotoResult result = JsonUtil.parseJsonToBean(json, BaiDuPhotoResult.class);
        if (!Utils.isEmpty(result) && result.getCode() == 200) {
            isCut = true;
            // The preview background is hidden and the screen switches to edit mode with the tools
            // enabled.
            imageView.setVisibility(View.GONE);
            onResponse(0);
            initModel(1);
            layout_opetion.setVisibility(View.VISIBLE);
            layout_save.setVisibility(View.VISIBLE);
            iv_img_show.setVisibility(View.GONE);
            // The foreground is written to a PNG named by the current time in milliseconds under
            // FileUtil.basePath.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String cropPath = FileUtil.basePath + timestamp + ".png";
            FileCopyUtil.base64ToFile(result.getData().getForeground(), new File(cropPath));
            photoSuccess(cropPath);


        } else {
            onFaile();
        }
    }

    private void photoSuccess(String cropPath) {
        // The first successful cut of this screen posts one analytics event: a fixed id after a
        // pick from layout_save, otherwise one that depends on isThings.
        if(!isPost){
            if(isCreateSelect){
                PostEeventUtils.post(this,"", "10025");
            }else {
                PostEeventUtils.post(this, "", isThings == 1 ? "10021" : "10020");
            }
            isPost=true;
        }
        File file = new File(cropPath);
        // Nothing is placed if the PNG was not written or the screen is closing.
        if (!file.exists()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // For non-VIP users the free-use state is updated through ApiService and the
        // "ad_free_time" flag is cleared.
        if (!Utils.isVip()) {
            ApiService.updateFree(false, 1);
            Storage.saveBoolean(this, "ad_free_time", false);
        }
        //显示预览
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.getBitmap(file.getPath());
        // The source photo is resized to the cut's size and saved, so each sticker holds a pair:
        // path, the cut, used as the mask, and normalPath, the original pixels, which manual
        // optimisation paints from.
        Bitmap comBitmap = BitmapUtil.resizeImage2(imagePath, bitmap.getWidth(), bitmap.getHeight());
        String comPath = FileUtils.saveInImage(comBitmap);
        normalPath = file.getPath();
        //为了避免重新修改抠图后Sicker还要重新添加的问题，
        if ((isFirst && !Utils.isEmpty(backGround))||replace_Sticker!=null) {
            addModelStick(file.getPath(), comPath);
        } else {
            if (isClickAdd) {
                sticker = new DrawableSticker(FileUtil.getBitmapFromBitmap(bitmap, this), file.getPath(),
                        comPath, bitmap.getWidth(), bitmap.getHeight(), comBitmap);
                getStickerLayout().addSticker(sticker);
            } else if (isFirst) {
                sticker = new DrawableSticker(FileUtil.getBitmapFromBitmap(bitmap, this), file.getPath(), comPath,
                        bitmap.getWidth(), bitmap.getHeight(), comBitmap);
                getStickerLayout().addSticker(sticker);
                noBg();
            }
        }
        // The hint bubble and the first-run animation each appear until their stored flag is set.
        if(!Storage.getBoolean(this,"create_bg_show")){
            create_bg.setVisibility(View.VISIBLE);
        }

        if (!Storage.getBoolean(this, "first_cutting")) {
            layout_anim.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            layout_anim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_anim.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                }
            });
            Storage.saveBoolean(this, "first_cutting", true);
        }
        layout_container.setVisibility(View.VISIBLE);
    }

    /**
     * 物品抠图成功
     */
    private void cutThingsSuccess(String json, String path) {
        // Same flow as cutSuccess for the object service, with the PNG taken from the answer's
        // imageBase64 field.
        mattingPageLayout.success();
        CutThingsBean result = JsonUtil.parseJsonToBean(json, CutThingsBean.class);
        if (!Utils.isEmpty(result) && result.getCode() == 200) {
            imageView.setVisibility(View.GONE);
            onResponse(0);
            initModel(1);
            layout_opetion.setVisibility(View.VISIBLE);
            layout_save.setVisibility(View.VISIBLE);
            iv_img_show.setVisibility(View.GONE);
            String timestamp = String.valueOf(System.currentTimeMillis());
            String cropPath = FileUtil.basePath + timestamp + ".png";
            FileCopyUtil.base64ToFile(result.getData().getImageBase64(), new File(cropPath));
            photoSuccess(cropPath);

        } else {
            onFaile();
        }
    }
    public void initIcon(int pos){
        // Highlights the in control for pos 0 and the out control for pos 1; any other value greys
        // both.
        image_In.setImageDrawable(getResources().getDrawable(pos == 0 ? R.mipmap.icon_in_select : R.mipmap.icon_in));
        image_Out.setImageDrawable(getResources().getDrawable(pos == 1 ? R.mipmap.icon_out_select : R.mipmap.icon_out));
        txt_in.setTextColor(pos == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.grey_999));
        txt_out.setTextColor(pos == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.grey_999));

    }
    /**
     * @param path 使用LuBan 压缩图片
     */
    private void lubanMethod(File path) {
        // The title bar is hidden while compressing and cutting; initModel shows it again.
        getCustomeTitleBar().setVisibility(View.GONE);
        Luban.with(this)
                .load(path) //传图片
                .ignoreBy(3 * 1024)  // 忽略不压缩图片的大小
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {   //设置开启压缩条件
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file replaces imagePath, so retries and photoSuccess's
                        // resize read the smaller image.
                        if (!Utils.isEmpty(file))
                            imagePath = file.getPath();
                        if (isThings == 0) {
                            getNetPhoto(imagePath);
                        } else {
                            getNetThingsPhoto(new File(imagePath));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure offers the same retry as a failed request.
                        onFaile();
                    }
                }).launch();  //启动压缩
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        // Remembers the touched sticker as the target for manual optimisation.
        this.sticker = sticker;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker drawable_sticker) {
        // Marks the sticker to be replaced and opens the picker with request 150; the cut of the
        // chosen photo then replaces this sticker's image in addModelStick.
        this.replace_Sticker = drawable_sticker;
        SelectPicUtil.getInstance().selectPic(this, 150);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onDoubleClick(int pos, final Sticker sticker) {

    }

    @Override
    public void onStickerCopy(Sticker sticker) {
        if (sticker == null)
            return;
        // The copy reuses the source's drawable, bitmap, paths and scale factors and is added at
        // the source's position.
        getStickerLayout().addSticker(new DrawableSticker(sticker.getDrawable(), sticker.getPath(), sticker.getNormalPath(),
                sticker.getMWidth(), sticker.getMHeight(), sticker.getCenterX(), sticker.getCenterY(), sticker.getBitmap(),
                sticker.getWidthScaleFactor(), sticker.getHeightScaleFactor()), sticker.getCenterX(), sticker.getCenterY());

    }

    @Override
    public void onStickerMir(int pos, Sticker sticker) {
        if (sticker == null)
            return;
        // The drawable is mirrored according to the sticker's flag, and the sticker is written
        // back at its list position.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(sticker.getDrawable());
        sticker.setDrawable(FileUtil.getBitmapMriFromBtimap(bitmap, sticker.isFlag(), this));
        getStickerLayout().setList(sticker, pos);
        getStickerLayout().initValidate();
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @OnClick({R.id.ll_adjustdimension, R.id.layout_save, R.id.ll_manual_optimize,
            R.id.ll_switch_bg, R.id.ll_adjust_size, R.id.layout_in, R.id.layout_out, R.id.image_select,
            R.id.image_go_first, R.id.image_redo, R.id.image_delete, R.id.choose_size_delete, R.id.choose_size_add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Confirm on the background panel: commits isBg to isBg_Final and, after a change,
            // bgShow(true) drops the old canvas; the canvas keeps the sticker layout's size.
            case R.id.image_select:
                initTitle(0);
                linearLayout.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                layout_save.setVisibility(View.VISIBLE);
                isBg_Final = isBg;
                if (isChange) {
                    bgShow(true);
                }
                initParams(getStickerLayout().getWidth(), getStickerLayout().getHeight(), getFrameLayout(), null);
                isChange = false;
                break;
            // Cancel on the background panel: bgShow(false) brings back the old canvas and removes
            // the new one, and choose_Id is set so the next list page can mark the last applied
            // template.
            case R.id.image_delete:
                initTitle(0);
                layout_save.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                if (isChange) {
                    bgShow(false);
                }
                createItemAdapter.deSelectedAll();
                initParams(getStickerLayout().getWidth(), getStickerLayout().getHeight(), getFrameLayout(), null);
                isChange=false;
                choose_Id = last_Id;
                break;
            // Confirm manual edit: the painted paths are applied to the cut, the original pixels
            // under the paths are added back, the result is saved as the sticker's new path, and
            // resetStick reloads it.
            case R.id.choose_size_add: {
                getCustomeTitleBar().getCenterTextView().setText("一键抠图");
                if(!Storage.getBoolean(this,"create_bg_show")){
                    create_bg.setVisibility(View.VISIBLE);
                }
                layout_save.setVisibility(View.VISIBLE);
                layout_container.setVisibility(View.VISIBLE);
                paintPathView.setVisibility(View.GONE);
                choose_move.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                iv_bg_img2.setVisibility(View.VISIBLE);
                getStickerLayout().setVisibility(View.VISIBLE);
                iv_bg_img2.setVisibility(View.GONE);
                if (sticker == null)
                    return;
                Bitmap bitmap1 = BitmapUtils.getBitmap(sticker.getPath());
                Bitmap bitmap = BitmapUtils.createBitmap(bitmap1, paintPathView.getPathList(), bitmap1.getWidth(), bitmap1.getHeight());
                Bitmap one_bitmap = BitmapUtils.getBitmap(sticker.getNormalPath());
                bitmap = BitmapUtils.fuseBitmap(bitmap, BitmapUtils.createOrgBtimap(one_bitmap, paintPathView.getPathList(), bitmap1.getWidth(), bitmap1.getHeight()), bitmap1.getWidth(), bitmap1.getHeight());
                normalPath = FileUtils.saveInImage(bitmap);
                sticker.setPath(normalPath);
                resetStick(normalPath);
                break;
            }
            // Cancel manual edit: the sticker's path was not changed, so resetStick reloads the
            // earlier cut.
            case R.id.choose_size_delete: {
                getCustomeTitleBar().getCenterTextView().setText("一键抠图");
                layout_save.setVisibility(View.VISIBLE);
                if(!Storage.getBoolean(this,"create_bg_show")){
                    create_bg.setVisibility(View.VISIBLE);
                }
                layout_container.setVisibility(View.VISIBLE);
                choose_move.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                iv_bg_img2.setVisibility(View.VISIBLE);
                iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(normalPath));
                paintPathView.setVisibility(View.GONE);
                getStickerLayout().setVisibility(View.VISIBLE);
                iv_bg_img2.setVisibility(View.GONE);
                if (sticker == null)
                    return;
                resetStick(sticker.getPath());
                break;
            }
            case R.id.layout_save:
                // Before a cut, this opens the picker with request 180; after a cut, it saves.
                if(!isChoose){
                    isMove=true;
                    isCreateSelect=true;
                    SelectPicUtil.getInstance().selectPic(this,180);
                }
                else {
                    PostEeventUtils.post(this, "", isThings == 1 ? "10013" : "10008");
                    if (Utils.isLogin()) {
                        // A logged-in non-VIP user is sent to payment when the settings state is
                        // on and the app's package name differs from the fixed one; otherwise the
                        // canvas is saved.
                        if (!TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb") && (!Utils.isVip()) && AppApplication.settingsBean.state) {
                            ActivityUtil.toPay(this);
                        } else {
                            // Without a confirmed background, the background view is hidden so it
                            // is left out of the rendered bitmap; message 292 makes it visible
                            // again.
                            if (!isBg_Final) {
                                getImageView().setVisibility(View.GONE);
                            }
                            showDialog("保存中...");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rendering and writing run on a worker thread, scaled to
                                    // imageWidth by imageHeight, and the saved path comes back as
                                    // message 292.
                                    Bitmap bitmap = getStickerLayout().createBitmap();
                                    bitmap = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageHeight);
                                    String path = FileUtils.savePhoto(CuttingActivity2.this, FufeiCommonDataUtil.getUserId(CuttingActivity2.this), bitmap);
                                    Message msg = new Message();
                                    msg.what = 292;
                                    msg.obj = path;
                                    handler.sendMessage(msg);
                                }
                            }).start();
                        }
                    } else {
                        ActivityUtil.toDialog(this);
                    }
                }
                break;
            // Both brush modes reapply the current size, so the mode and the size stay in step.
            case R.id.layout_in:
                initIcon(0);
                isOut = false;
                paintPathView.setOutDraw(false, (int) (leftValues), false, true);
                break;
            case R.id.layout_out:
                initIcon(1);
                isOut = true;
                paintPathView.setOutDraw(true, (int) (leftValues), false, true);
                break;
            // Both history steps refresh the undo and redo controls afterwards.
            case R.id.image_redo:
                paintPathView.goBack();
                initList();
                break;
            case R.id.image_go_first:
                paintPathView.goBefore();
                initList();
                break;
            //切换背景
            case R.id.ll_switch_bg:
                // Opening the background panel stores the hint as seen. Height -1 is MATCH_PARENT,
                // so the canvas fills the space above the panel. The category list is fetched only
                // while no category has been loaded.
                Storage.saveBoolean(this,"create_bg_show",true);
                create_bg.setVisibility(View.GONE);
                PostEeventUtils.post(this, "", isThings == 1 ? "10010" : "10005");
                initTitle(1);
                layout_save.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.VISIBLE);
                initParams(getStickerLayout().getWidth(), -1, getFrameLayout(), null);
                //加载背景
                if (Utils.isEmpty(curretBean)) {
                    getBgList();
                }
                break;
            case R.id.ll_manual_optimize: {
                PostEeventUtils.post(this, "", isThings == 1 ? "10009" : "10004");
                create_bg.setVisibility(View.GONE);
                // Needs a touched sticker that is not a foreground layer, since foreground layers
                // have no cut mask to edit.
                if (sticker == null)
                    return;
                if (sticker.isForeBackground()) {
                    ToastUtils.showToast("当前图层暂时不支持替换!");
                    return;
                }
                initTitle(2);
                layout_save.setVisibility(View.GONE);
                layout_container.setVisibility(View.GONE);
                Bitmap bitmap = BitmapUtils.getBitmap(sticker.getPath());
                // The mask editor takes the mask bitmap's size; setup runs on a worker thread and
                // message 291 switches the views once it is done.
                getLayoutParams(paintPathView, bitmap);
                showDialog("加载中...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        paintPathView.setOutDraw(isOut, (int) (leftValues), false, true);
                        paintPathView.setImageBitmap(BitmapUtils.getBitmap(sticker.getNormalPath()));
                        paintPathView.setWidth(bitmap.getWidth(), bitmap.getHeight());
                        paintPathView.setMaskBitmap(bitmap);
                        paintPathView.initView();
                        Message msg = new Message();
                        msg.what = 291;
                        handler.sendMessage(msg);
                    }
                }).start();
                break;
            }
            case R.id.ll_adjust_size: {
                PostEeventUtils.post(this, "", isThings == 1 ? "10012" : "10007");
                if (!isBg_Final) {
                    getImageView().setVisibility(View.GONE);
                }
                // The canvas is rendered with the same background rule as saving and saved to a
                // file, which CropActivity2 receives as file_path.
                Bitmap bitmap1 = getStickerLayout().createBitmap();
                String path = FileUtils.saveImage(bitmap1);
                getImageView().setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("file_path", path);
                ActivityUtil.intentActivity(CuttingActivity2.this, CropActivity2.class, bundle);
                break;
            }
            case R.id.ll_adjustdimension:
                PostEeventUtils.post(this, "", isThings == 1 ? "10011" : "10006");
                // The AddPicDialog appears until "add_pic_file_flag" is stored; closing it still
                // opens the picker with request 120.
                boolean addPic = Storage.getBoolean(this, "add_pic_file_flag");
                if (!addPic)
                    new AddPicDialog(this).setItemClickListener(new AddPicDialog.OnItemClickListener() {
                        @Override
                        public void onCancel() {
                            SelectPicUtil.getInstance().selectPic(CuttingActivity2.this, 120);
                        }
                    });
                else
                    SelectPicUtil.getInstance().selectPic(this, 120);
                break;
            default:
                break;
        }
    }

    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();
        finish();
    }

    public ViewGroup.LayoutParams getLayoutParams(ImageView view, Bitmap bitmap) {
        // Changes the view's existing params object to the bitmap size and returns it; an empty
        // bitmap leaves the params unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!Utils.isEmpty(bitmap)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            params.width = width;
            params.height = height;
        }
        return params;
    }

    public void resetStick(String path) {
        // For every non-foreground sticker whose path equals path, reloads the file, scales it
        // with the same fit rule as replacePerson against the sticker's current size, and swaps in
        // the drawable; position is unchanged.
        List<Sticker> stickers = getStickerLayout().getStickers();
        if (!Utils.isEmpty(stickers))
            for (int i = 0; i < stickers.size(); i++) {
                Sticker sticker = stickers.get(i);
                if (!Utils.isEmpty(sticker.getPath()) && sticker.getPath().equals(path) && !sticker.isForeBackground()) {
                    Bitmap bitmap = FileKit.iconBitmap(this, path);
                    float widthScale = (float) sticker.getWidth() / bitmap.getWidth();
                    float heigthScale = (float) sticker.getHeight() / bitmap.getHeight();
                    if (sticker.getWidth() < bitmap.getWidth() && sticker.getHeight() < bitmap.getHeight()) {
                        if (widthScale > heigthScale)
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    } else {
                        if (widthScale > heigthScale)
                            widthScale = widthScale;
                        else
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    }
                    Bitmap bitmap1 = BitmapUtil.resizeImage(bitmap, scaleFactor);
                    sticker.setDrawable(new BitmapDrawable(getResources(), bitmap1));
                    getStickerLayout().setList(sticker, i);
                }
            }
        getStickerLayout().initValidate();
    }

    public void addModelStick(String path, String comPath) {
        // Fits the new cut into each non-foreground sticker's box with the replacePerson rule and
        // centres it there. With replace_Sticker set, only the sticker with its id is updated and
        // the loop stops; otherwise every person sticker receives the same cut.
        List<Sticker> stickers = getStickerLayout().getStickers();
        if (!Utils.isEmpty(stickers))
            for (int i = 0; i < stickers.size(); i++) {
                Sticker sticker = stickers.get(i);
                if (!Utils.isEmpty(sticker) && !sticker.isForeBackground()) {
                    Bitmap bitmap = FileKit.iconBitmap(this, path);
                    float widthScale = (float) sticker.getWidth() / bitmap.getWidth();
                    float heigthScale = (float) sticker.getHeight() / bitmap.getHeight();
                    if (sticker.getWidth() < bitmap.getWidth() && sticker.getHeight() < bitmap.getHeight()) {
                        if (widthScale > heigthScale)
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    } else {
                        if (widthScale > heigthScale)
                            widthScale = widthScale;
                        else
                            widthScale = heigthScale;
                        scaleFactor = widthScale;
                    }
                    Bitmap bitmap1 = BitmapUtil.resizeImage(bitmap, scaleFactor);
                    float centerX = sticker.getCenterX();
                    float centerY = sticker.getCenterY();
                    // As in replacePerson, the centre values hold the top-left corner, so half the
                    // size is added to find the box centre.
                    float readCenterX = centerX + sticker.getWidth() / 2;
                    float readCenterY = centerY + sticker.getHeight() / 2;
                    float x = readCenterX - bitmap1.getWidth() / 2;
                    float y = readCenterY - bitmap1.getHeight() / 2;
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap1);
                    if (replace_Sticker != null) {
                        if (replace_Sticker.getId() == sticker.getId()) {
                            this.sticker = sticker;
                            sticker.setDrawable(drawable);
                            sticker.setMWdith(bitmap1.getWidth());
                            sticker.setMHeight(bitmap1.getHeight());
                            sticker.setCenterX(x);
                            sticker.setCenterY(y);
                            sticker.setNormalPath(comPath);
                            sticker.setPath(path);
                            sticker.setBitmap(bitmap1);
                            break;
                        }
                    } else {
                        sticker.setDrawable(drawable);
                        sticker.setMWdith(bitmap1.getWidth());
                        sticker.setMHeight(bitmap1.getHeight());
                        sticker.setCenterX(x);
                        sticker.setCenterY(y);
                        sticker.setNormalPath(comPath);
                        sticker.setPath(path);
                        sticker.setBitmap(bitmap1);
                    }
                }
            }
        // Cleared so the next cut goes back to the normal placement in photoSuccess.
        replace_Sticker = null;
        getStickerLayout().initValidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Drops pending 291 and 292 messages so they do not touch views of a destroyed screen.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReLoad() {
        // The overlay's retry starts again from compression.
        initPic(0);
    }

    @Override
    public void onClose() {
        // When a photo was being added, closing returns to the existing edit; on the first cut
        // there is nothing to go back to, so the screen closes.
        if (isClickAdd) {
            mattingPageLayout.success();
            onResponse(0);
        } else
            finish();
    }

    private static class MyHandler extends Handler {
        //对当前activity弱应用
        private final WeakReference<CuttingActivity2> mActivty;

        private MyHandler(CuttingActivity2 activity) {
            // Holds the screen only through a WeakReference.
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Created with the no-argument Handler constructor on the main thread, so messages from the
     * save and load threads are handled on the UI thread.
     */
    Handler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    disDialog();
                    String path = (String) msg.obj;
                    // A media scan broadcast for the file URI lets the gallery list the new
                    // picture; the dialog then offers sharing it or opening the file library.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(path)));
                    sendBroadcast(intent);
                    SaveDialog dialog = new SaveDialog(CuttingActivity2.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(CuttingActivity2.this, path);
                        }

                        @Override
                        public void onFile() {
                            ActivityUtil.intentActivity(CuttingActivity2.this, FileLibraryActivity.class);
                        }
                    });
                    dialog.show();
                    getImageView().setVisibility(View.VISIBLE);
                    break;
                case 291:
                    // Swaps the canvas for the mask editor over the grid backdrop and refreshes
                    // undo and redo once the worker thread has prepared the editor.
                    paintPathView.setVisibility(View.VISIBLE);
                    choose_move.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    getStickerLayout().setVisibility(View.GONE);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_grid_bg);
                    iv_bg_img2.setVisibility(View.VISIBLE);
                    iv_bg_img2.setImageBitmap(bitmap);
                    initList();
                    disDialog();
                    break;
                default:
                    super.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    };
    private void getBgList() {
        // Loads the categories, marks the first one selected, and loads its first page; the tab
        // list passed to the adapter comes from Utils.getCutNewBg.
        ApiService.getNewBgList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int statusCode) {
                dismissDialog();
                CreateNewTitleBean resultBean = JsonUtil.parseJsonToBean(json, CreateNewTitleBean.class);
                if (!Utils.isEmpty(resultBean) && !Utils.isEmpty(resultBean.getData())) {
                    getBgDetail(resultBean.getData().get(0), 1);
                    resultBean.getData().get(0).setSelect(true);
                    titleAdapter.setList(Utils.getCutNewBg(resultBean.getData()));
                }
            }
            @Override
            public void onFailure(String msg, int statusCode) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "连接失败" : msg);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }
    private void getBgDetail(CreateNewTitleBean.DataBean bean, int pageIndex) {
        // The category and page are stored before the request, so the load-more listener can ask
        // for page + 1.
        this.curretBean = bean;
        bean.setCurrentPage(pageIndex);
        ApiService.getBgDetail(bean.getType(), pageIndex, limit,
                new ApiService.ApiListener() {
                    @Override
                    public void onSuccess(String json, int statusCode) {
                        dismissDialog();
                        CreateNewDetailBean resultBean = JsonUtil.parseJsonToBean(json, CreateNewDetailBean.class);
                        if (!Utils.isEmpty(resultBean) && resultBean.getCode() == 200) {
                            if (!Utils.isEmpty(resultBean.getData()) && !Utils.isEmpty(resultBean.getData().getData())) {
                                StringUtils.getInstance(CuttingActivity2.this).resolveBean(resultBean.getData().getData());
                                // Page 1 clears the list and puts the no-background entry (id
                                // -999) first; later pages append.
                                if (pageIndex == 1) {
                                    CreateNewDetailBean.DataBeanX.DataBean dataBean = new CreateNewDetailBean.DataBeanX.DataBean();
                                    dataBean.setId(-999);
                                    curretBean.getList().clear();
                                    curretBean.getList().add(dataBean);
                                }
                                curretBean.getList().addAll(resultBean.getData().getData());
                                // With choose_Id set, the list goes through Utils.getNewBgDetail
                                // with that id; otherwise the category list is shown as is.
                                List<CreateNewDetailBean.DataBeanX.DataBean> resList = choose_Id != 0 ? Utils.getNewBgDetail(curretBean.getList(), choose_Id) : curretBean.getList();
                                createItemAdapter.setList(resList, true);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String msg, int statusCode) {
                        disDialog();
                        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "连接失败" : msg);
                    }

                    @Override
                    public void onLoading(long total, long current) {
                    }
                });
    }


    private void bgShow(boolean isRemove) {
        // With two canvases, isRemove true removes child 0, the old canvas, and stops; false shows
        // child 0 again and removes the last child, the new canvas.
        if (layout_opertion != null && layout_opertion.getChildCount() > 1) {
            for (int i = 0; i < layout_opertion.getChildCount(); i++) {
                View view = layout_opertion.getChildAt(i);
                if (i == 0) {
                    if (isRemove) {
                        layout_opertion.removeView(view);
                        break;
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (i == layout_opertion.getChildCount() - 1) {
                        if (!isRemove)
                            layout_opertion.removeView(view);
                    }
                }
            }
        } else {
            // With one canvas, the same rule acts on the sticker layout's own children, so the
            // background view added by addImageView is removed on cancel; on cancel the parked
            // foreground stickers are also added back as background stickers.
            if (layout_opertion.getChildCount() > 0) {
                for (int i = 0; i < getStickerLayout().getChildCount(); i++) {
                    View view = getStickerLayout().getChildAt(i);
                    if (i == 0) {
                        if (isRemove) {
                            getStickerLayout().removeView(view);
                            break;
                        } else {
                            view.setVisibility(View.VISIBLE);
                            if (!Utils.isEmpty(stickers))
                                for (int i1 = 0; i1 < stickers.size(); i1++) {
                                    Sticker sticker = stickers.get(i1);
                                    DrawableSticker sticker1 = new DrawableSticker(sticker.getDrawable(), sticker.getPath(), sticker.getNormalPath(),
                                            sticker.getWidth(), sticker.getHeight(), sticker.getBitmap());
                                    if (sticker.isForeBackground()) {
                                        getStickerLayout().addBackGroundSticker(sticker1, sticker.getCenterX(), sticker.getCenterY());
                                    }
                                }
                        }
                    } else {
                        if (i == getStickerLayout().getChildCount() - 1) {
                            if (!isRemove)
                                getStickerLayout().removeView(view);
                        }
                    }
                }
                // The parked list is emptied after either choice, so stickers are not restored
                // twice.
                if (stickers != null)
                    stickers.clear();
            }
        }
    }

    private void noBg() {
        back_Path = "";
        // onlyCut sizes the canvas from the source photo and then shows the placeholder in
        // preview_image; onlyCut is cleared there, so later calls take the other branch.
        if (onlyCut) {
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_file_activity_bg);
            Bitmap bitmap = BitmapUtils.getBitmap(imagePath);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            layout_opertion.setVisibility(View.VISIBLE);
            Glide.with(CuttingActivity2.this).asBitmap().load(imagePath).into(new ImageViewTarget<Bitmap>(preview_image) {
                @Override
                protected void setResource(@Nullable Bitmap bitmap) {
                    if (bitmap != null) {
                        initParams(bitmap.getWidth(), bitmap.getHeight(), getFrameLayout(), getStickerLayout());
                        onlyCut = false;
                        preview_image.setImageBitmap(bitmap1);
                    }
                }
            });

        } else {
            // Otherwise foreground layers are parked, and a fresh background view gets the
            // placeholder scaled to the current background size, with isBg cleared.
            if (getStickerLayout() != null && !Utils.isEmpty(getStickerLayout().getStickers())) {
                removeForeground();
            }
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_file_activity_bg);
            bitmap1 = BitmapUtil.resizeByWH(bitmap1, imageWidth, imageHeight);
            addImageView();
            if (getImageView() != null)
                getImageView().setImageBitmap(bitmap1);
            isBg = false;
        }
    }

    private void addImageView() {
        // Adds a full-size, centred background view to the canvas. An earlier added view at index
        // 1 is removed first, so at most one extra view is present, and the view getImageView
        // returns before the add is hidden.
        ImageView iv_bg = new ImageView(this);
        RelativeLayout.LayoutParams iv_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_bg.setAdjustViewBounds(true);
        iv_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_bg.setLayoutParams(iv_param);
        if (getStickerLayout().getChildCount() > 1)
            getStickerLayout().removeViewAt(1);
        getImageView().setVisibility(View.GONE);
        getStickerLayout().addView(iv_bg);
    }

    private void onResponse(int state) {
        // State 0 shows save and makes the four tools clickable; any other state hides save and
        // blocks them.
        layout_save.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        ll_manual_optimize.setClickable(state == 0);
        ll_switch_bg.setClickable(state == 0);
        ll_adjustdimension.setClickable(state == 0);
        ll_adjust_size.setClickable(state == 0);
    }

    private void initModel(int state) {
        // State 0 is template preview, with the pick-photo label and the tool bar hidden; any
        // other state is edit mode, where isChoose becomes true so layout_save saves.
        getCustomeTitleBar().setVisibility(View.VISIBLE);
        iv_img_show.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        txt_save_now.setText(state == 0 ? "选择图片抠图" : "保存到相册");
        isChoose = state != 0;
        linearLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        getCustomeTitleBar().getCenterTextView().setText(state == 0 ? "模版预览" : "一键抠图");
    }

    private void initParams(int width, int height, FrameLayout frameLayout, StickerLayout stickerLayout) {
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        // Width 0 keeps the current width, while height is set in every case, so -1 and -2 mean
        // MATCH_PARENT and WRAP_CONTENT; a null sticker layout resizes only the frame.
        if (width != 0)
            params.width = width;
        params.height = height;
        frameLayout.setLayoutParams(params);
        ViewGroup.LayoutParams params1;
        if (stickerLayout != null) {
            params1 = stickerLayout.getLayoutParams();
            if (width != 0)
                params1.width = width;
            params1.height = height;
            stickerLayout.setLayoutParams(params1);
        }
    }

    private void cutInitView(int state) {
        // State 0 hides the title and tool bars and shows the source photo while it is cut; any
        // other state shows the bars.
        getCustomeTitleBar().setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        layout_opetion.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        if (state == 0) {
            iv_img_show.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePath).into(iv_img_show);
            iv_img_show.setForegroundGravity(Gravity.CENTER);
        }
    }

    private void addOpertionView() {
        // Hides the first canvas, removes any earlier extra canvas so layout_opertion keeps at
        // most two children, and appends a freshly inflated canvas, which the getters then return.
        if (layout_opertion.getChildCount() > 0)
            layout_opertion.getChildAt(0).setVisibility(View.GONE);
        if (layout_opertion.getChildCount() > 1) {
            layout_opertion.removeViewAt(layout_opertion.getChildCount() - 1);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.activity_cut_opertion, layout_opertion, false);
        TextView txt_show = view.findViewById(R.id.txt_size_show);
        StickerLayout stickerLayout = view.findViewById(R.id.sticker_panel);
        stickerLayout.setOnStickerOperationListener(this);
        layout_opertion.addView(view);
    }

    private StickerLayout getStickerLayout() {
        // Depth-first search of the last canvas for its first StickerLayout; null when
        // layout_opertion is empty or none is found.
        if (layout_opertion != null && layout_opertion.getChildCount() > 0) {
            List<View> viewList = parseChild(this.layout_opertion.getChildAt(layout_opertion.getChildCount() - 1));
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                if (view instanceof StickerLayout)
                    return (StickerLayout) view;
            }
        }
        return null;
    }

    private StickerLayout getFirstStickerLayout() {
        // Same search on child 0, the canvas that existed before addOpertionView appended a new
        // one.
        if (layout_opertion != null && layout_opertion.getChildCount() > 0) {
            List<View> viewList = parseChild(this.layout_opertion.getChildAt(0));
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                if (view instanceof StickerLayout)
                    return (StickerLayout) view;
            }
        }
        return null;
    }

    private FrameLayout getFrameLayout() {
        if (layout_opertion != null && layout_opertion.getChildCount() > 0) {
            // The last child is cast to FrameLayout; null when there are no children.
            return (FrameLayout) layout_opertion.getChildAt(layout_opertion.getChildCount() - 1);
        }
        return null;
    }

    private ImageView getImageView() {
        if (layout_opertion != null && layout_opertion.getChildCount() > 0) {
            // Returns the last descendant of the sticker layout in depth-first order, which is the
            // view addImageView appended when it has run.
            List<View> viewList = parseChild(getStickerLayout());
            if (viewList.size() > 0)
                return (ImageView) viewList.get(viewList.size() - 1);
        }
        return null;
    }

    private TextView getTextView() {
        if (layout_opertion != null && layout_opertion.getChildCount() > 0) {
            // First AppCompatTextView in the last canvas, used as its size label.
            List<View> viewList = parseChild(this.layout_opertion.getChildAt(layout_opertion.getChildCount() - 1));
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                if (view instanceof AppCompatTextView)
                    return (TextView) view;
            }
        }
        return null;
    }

    private void initParams(float scaleFactor) {
    }

    private List<View> parseChild(View v) {
        // Pre-order list of all descendants of v, not including v itself; a view that is not a
        // ViewGroup gives an empty list.
        List<View> viewList = new ArrayList<>();
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                viewList.add(child);
                viewList.addAll(parseChild(child));
            }
        }
        return viewList;
    }

    private boolean isMove() {
        // True as soon as any sticker reports that it was moved; drives the discard prompt.
        List<Sticker> stickerList = getStickerLayout().getStickers();
        if (!Utils.isEmpty(stickerList)) {
            for (int i = 0; i < stickerList.size(); i++) {
                Sticker sticker = stickerList.get(i);
                if (sticker.isMove()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initList() {
        // Each control is greyed while its history in paintPathView is empty and coloured
        // otherwise.
        image_go_before.setImageDrawable(getDrawable(paintPathView.isBeforeEmpty() ? R.mipmap.icon_go_back : R.mipmap.icon_go_back_select));
        go_next.setImageDrawable(getDrawable(paintPathView.isNextEmpty() ? R.mipmap.icon_go_redo : R.mipmap.icon_go_redo_select));
        txt_go_before.setTextColor(paintPathView.isBeforeEmpty() ? getResources().getColor(R.color.grey_999) : getResources().getColor(R.color.colorPrimary));
        txt_go_next.setTextColor(paintPathView.isNextEmpty() ? getResources().getColor(R.color.grey_999) : getResources().getColor(R.color.colorPrimary));

    }

}
