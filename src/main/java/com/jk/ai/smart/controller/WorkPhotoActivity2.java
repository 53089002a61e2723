/*
 * An ID-photo editing preview: it loads the photo named in the intent and scales it to the target
 * size's pixel width times imageScale. The photo sits on a solid background colour chosen from a
 * list. A bottom bar switches between three panels through setView: background colours, beauty
 * tools and clothes overlays. Beauty edits run as a chain of files. loadImg snapshots the laid-out
 * composite to basePath, moreLight brightens a source into whitebasePic, and setMat blurs a source
 * into normalPic. Saving needs a login plus either VIP or a false settings state; otherwise the
 * user is sent to the pay or login screen.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.BeautyBean;
import com.jess.baselibrary.bean.ClothesBean;
import com.jess.baselibrary.bean.MulColorBean;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.adapter.BeautyAdapter;
import com.jk.ai.smart.adapter.ClothesAdapter;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.BeautifulBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.BlurUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ToastCustom;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MyImageView;
import com.jk.ai.smart.view.OnRangeChangedListener;
import com.jk.ai.smart.view.RangeSeekBar;
import com.jk.ai.smart.view.WaterMarkBg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All editing state lives in fields: the slider level remembered for each beauty tool, the
 * BeautifulBean holding the applied values, and the paths of the working images in the app's files
 * dir.
 */
public class WorkPhotoActivity2 extends BaseActivity {
    /**
     * Replaced by a fresh list from Utils.getClothesList whenever the gender tab changes or the
     * no-clothes tile is tapped.
     */
    private List<ClothesBean> clothesList = new ArrayList<>();
    /**
     * Beauty tools, loaded in initView but handed to the beauty adapter only when the beauty tab
     * is opened through setView(1).
     */
    private List<BeautyBean> beanList = new ArrayList<>();
    @BindView(R.id.img)
    MyImageView photoView;
    @BindView(R.id.image_View)
    ImageView image_View;
    @BindView(R.id.image_bg)
    ImageView imageView_Bg;
    @BindView(R.id.image_beauty)
    ImageView imageView_Beauty;
    @BindView(R.id.image_clothes)
    ImageView imageView_Clothes;
    @BindView(R.id.image_bg_select)
    ImageView image_bg_select;
    @BindView(R.id.image_beauty_select)
    ImageView image_beauty_select;
    @BindView(R.id.image_clothes_select)
    ImageView image_clothes_select;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BackgroundAdapter backgroundAdapter;
    private ClothesAdapter adapter;
    private BeautyAdapter beautyAdapter;
    @BindView(R.id.seekBar)
    RangeSeekBar bubbleSeekBar;

    @BindView(R.id.layout_no_beauty)
    LinearLayout layout_No_Beauty;
    @BindView(R.id.txt_content_beauty)
    TextView txt_Content_Beauty;

    @BindView(R.id.seek_Size)
    TextView seek_Size;

    @BindView(R.id.txt_beauty)
    TextView txt_beauty;
    @BindView(R.id.txt_change_clothes)
    TextView txt_change_clothes;
    @BindView(R.id.txt_content_type)
    TextView txt_Beauty_Type;

    @BindView(R.id.txt_bg)
    TextView txt_bg;
    /**
     * Composite container whose background colour and child views are rendered to a bitmap, both
     * for the basePath snapshot and for saving.
     */
    @BindView(R.id.ll_paiban)
    LinearLayout ll_paiban;
    @BindView(R.id.ll_meiyaa)
    RelativeLayout ll_meiyaa;
    @BindView(R.id.layout_item)
    LinearLayout layout_item;
    /**
     * Clothes overlay drawn over the portrait; hidden again when the no-clothes tile is tapped.
     */
    @BindView(R.id.img_cloth)
    MyImageView clothes_View;
    @BindView(R.id.layout_Second)
    LinearLayout layout_Second;
    @BindView(R.id.txt_second_content_type)
    TextView txt_Second_Type;
    @BindView(R.id.chile_type)
    ImageView image_Child;
    @BindView(R.id.woman_type)
    ImageView image_Woman;
    @BindView(R.id.man_type)
    ImageView image_Man;
    @BindView(R.id.txt_woman)
    TextView txt_Woman;
    @BindView(R.id.txt_man)
    TextView txt_Man;
    @BindView(R.id.txt_chile)
    TextView txt_Child;
    @BindView(R.id.layout_Seek)
    ViewGroup layout_Seek;
    @BindView(R.id.layout_First)
    LinearLayout layout_First;
    /**
     * Last bitmap decoded by loadImg, before scaling.
     */
    private Bitmap decodeFile;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_Bg;
    @BindView(R.id.recyclerView_Beauty)
    RecyclerView recyclerView_Beauty;
    @BindView(R.id.layout_beauty_operation)
    ViewGroup layout_Operation;
    @BindView(R.id.recyclerView_Clothes)
    RecyclerView recyclerView_Clothes;
    @BindView(R.id.layout_beauty)
    ViewGroup layout_Beauty;
    @BindView(R.id.layout_Clothes)
    ViewGroup layout_Clothes;
    @BindView(R.id.recyclerView_layout)
    ViewGroup recycle_layout;
    /**
     * Gender index passed to setClothesView (0 woman, 1 man, 2 child, following the click
     * handler), reused to reload the list when the no-clothes tile is tapped.
     */
    private int clothes_type;
    /**
     * Slider levels remembered per beauty tool, so reopening a tool restores its position;
     * initBeauty puts them back to these starting values.
     */
    private int beauty_Eyes;
    private int thin_Face = 1;
    //美容
    private int left_Eye = 1;
    private int right_Eye = 1;
    private int mouth;
    private int face_White = 1;
    private int thin_Beauty;
    /**
     * Latest raw slider value; it is only rounded and applied once the touch ends.
     */
    private float leftValues;
    /**
     * Code of the beauty tool currently open; onStopTrackingTouch maps 0 to left eye, 1 mouth, 2
     * whitening, 3 softening, 4 eyes, 5 face lift.
     */
    private int choose_Code;
    /**
     * False until the first global-layout callback in loadImg has written basePath; from then on
     * loadImg works synchronously and reapplies brightness and softening.
     */
    private boolean isFirstTime;
    /**
     * Target photo size, replaced from the intent; its width_px and height_px set both the preview
     * scale and the saved size.
     */
    private PhotoSizeModel.ItemsBean itemsBean = new PhotoSizeModel.ItemsBean();
    private String imagePath;
    /**
     * Preview is drawn at twice the target pixel width, e.g. a width_px of 295 gives a 590 px wide
     * preview.
     */
    private float imageScale = 2;
    /**
     * Set true when a slider is released and false when beauty is reset.
     */
    private boolean isBeauty;
    /**
     * Passed to Utils.doBrightness as true only on the first moreLight call, then cleared for
     * good.
     */
    private boolean flag = true;
    /**
     * Applied edit values; only skinwhite and skinsoft feed the image pipeline here, the rest are
     * just stored.
     */
    private BeautifulBean beautifulBean;
    public boolean isClothes;
    /**
     * Working files: basePath is the snapshot of the composite, whitebasePic the brightened copy,
     * normalPic the softened copy that loadImg displays.
     */
    private String whitebasePic = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/white_normal.png";
    private String basePath = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/preview.png";
    private String normalPic = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/normal.png";
    private String skinbasePic = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/skin_normal.png";
    @BindView(R.id.layout_change)
    RelativeLayout layout_Change;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_work_photo2);
        // ButterKnife.bind must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initOpenCV();
    }

    @Override
    public void initView() {
        setTitle("证件照处理预览");
        // Fresh edit values on every initView, so no beauty settings carry over.
        beautifulBean = new BeautifulBean();

        // Title-bar back asks for confirmation; cancel keeps editing, confirm leaves through
        // backAnimActivity.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(WorkPhotoActivity2.this,"提示","确认放弃当前编辑吗?","确认放弃","继续操作").setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClick() {
                        backAnimActivity();
                    }
                });
            }
        });
        adapter = new ClothesAdapter(this);
        backgroundAdapter = new BackgroundAdapter(this);
        beautyAdapter = new BeautyAdapter(this);

        // The clothes adapter starts with an empty list; setClothesView(0) below fills it with the
        // woman set.
        adapter.setList(clothesList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(backgroundAdapter);
        recyclerView_Beauty.setLayoutManager(manager1);
        recyclerView_Beauty.setAdapter(beautyAdapter);

        // Background colours come from a JSON string parsed into MulColorBean, then turned into
        // adapter items.
        MulColorBean jsonBean = Utils.parseJson(Utils.getColor());
        list = Utils.getItemList(jsonBean, 0, this);
        backgroundAdapter.setList(list);
        recyclerView_Clothes.setLayoutManager(manager2);
        recyclerView_Clothes.setAdapter(adapter);
        beanList = Utils.getBeautyList();
        setClothesView(0);
        MulColorBean jsons = Utils.parseJson(Utils.getColor());
        // Draws the photo on the first background colour's start colour; showImage needs
        // imagePath, which initDataFromIntent supplies.
        showImage(imagePath, jsons.getBackground_color().get(0).getStart_color());
        // Picking clothes shows the overlay with the item's drawable resource id and clears the
        // highlight on the no-clothes tile.
        adapter.setOnItemClick(new ClothesAdapter.onItemClick() {
            @Override
            public void click(ClothesBean clothesBean) {
                clothes_View.setVisibility(View.VISIBLE);
                Glide.with(WorkPhotoActivity2.this).load(Integer.valueOf(clothesBean.getDrawable())).into(clothes_View);
                layout_item.setBackground(getResources().getDrawable(R.drawable.clothes_bg_not_select));

            }
        });
        // Picking a colour reruns showImage, which re-decodes and recomposes the whole picture and
        // redoes the snapshot.
        backgroundAdapter.setItemClickInterface(new BackgroundAdapter.itemClickInterface() {
            @Override
            public void select(BackGroundItemBean backGroundItemBean) {
                showImage(imagePath, backGroundItemBean.getStart_color());
            }
        });
        // Opening a tool swaps the tool list for the slider panel, clears the no-beauty highlight
        // and moves the slider to that tool's saved level.
        beautyAdapter.setOnItemClick(new BeautyAdapter.onItemClick() {
            @Override
            public void click(BeautyBean beautyBean) {
                layout_Operation.setVisibility(View.GONE);
                recycle_layout.setVisibility(View.GONE);
                layout_Clothes.setVisibility(View.GONE);
                layout_Seek.setVisibility(View.VISIBLE);
                image_View.setBackgroundResource(R.mipmap.icon_no_beauty);
                txt_Content_Beauty.setTextColor(getResources().getColor(R.color.black));
                layout_No_Beauty.setBackground(getResources().getDrawable(R.drawable.beauty_bg_item));
                txt_Beauty_Type.setText(beautyBean.getMsg());
                choose_Code = beautyBean.getCode();
                if (beautyBean.getCode() == 0) {
                    // Code 0 also shows a second label row for the right eye, while the slider
                    // itself still shows left_Eye.
                    layout_Second.setVisibility(View.VISIBLE);
                    txt_Beauty_Type.setText("左眼");
                    txt_Second_Type.setText("右眼");
                    bubbleSeekBar.setProgress(left_Eye);
                    seek_Size.setText(String.valueOf(left_Eye));
                } else if (beautyBean.getCode() == 1) {
                    layout_Second.setVisibility(View.GONE);
                    bubbleSeekBar.setProgress(mouth);
                    seek_Size.setText(String.valueOf(mouth));
                } else if (beautyBean.getCode() == 2) {
                    layout_Second.setVisibility(View.GONE);
                    bubbleSeekBar.setProgress(face_White);
                    seek_Size.setText(String.valueOf(face_White));
                } else if (beautyBean.getCode() == 3) {
                    layout_Second.setVisibility(View.GONE);
                    bubbleSeekBar.setProgress(thin_Beauty);
                    seek_Size.setText(String.valueOf(thin_Beauty));
                } else if (beautyBean.getCode() == 4) {
                    layout_Second.setVisibility(View.GONE);
                    bubbleSeekBar.setProgress(beauty_Eyes);
                    seek_Size.setText(String.valueOf(beauty_Eyes));
                } else if (beautyBean.getCode() == 5) {
                    layout_Second.setVisibility(View.GONE);
                    bubbleSeekBar.setProgress(thin_Face);
                    seek_Size.setText(String.valueOf(thin_Face));
                }

            }
        });
        bubbleSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only records the value; processing waits for onStopTrackingTouch so the image is
                // not rebuilt on every move.
                leftValues = leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isBeauty = true;
                // Rounded to the nearest whole level, e.g. 3.6 becomes 4 and 3.4 becomes 3.
                int round = Math.round(leftValues);
                seek_Size.setText(String.valueOf(round));
                if (choose_Code == 0) {
                    beautifulBean.setLeyelarge(round);
                    left_Eye = round;
                } else if (choose_Code == 1) {
                    beautifulBean.setMouthlarge(round);
                    mouth = round;
                } else if (choose_Code == 2) {
                    beautifulBean.setSkinwhite(round);
                    face_White = round;
                    // Whitening rebuilds whitebasePic from basePath; when softening is non-zero
                    // the blur is then applied to the brightened file, so both effects combine.
                    moreLight(round, basePath);
                    if (beautifulBean.getSkinsoft() != 0) {
                        setMat(beautifulBean.getSkinsoft(), whitebasePic);
                    }
                } else if (choose_Code == 3) {
                    beautifulBean.setSkinsoft(round);
                    thin_Beauty = round;
                    // Softening blurs basePath, not the brightened file.
                    setMat(round, basePath);
                } else if (choose_Code == 4) {
                    beautifulBean.setCoseye(round);
                    beauty_Eyes = round;
                } else if (choose_Code == 5) {
                    beautifulBean.setFacelift(round);
                    thin_Face = round;
                }
            }
        });
        // Preview watermark drawable built from a single text line; it is hidden before a saved
        // render.
        ArrayList<String> data = new ArrayList<String>();
        data.add("保存后无水印");
        View waterView = findViewById(R.id.water2);
        WaterMarkBg drawable = new WaterMarkBg(this, data, -30, 13);
        waterView.setBackgroundDrawable(drawable);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ShowDialog(WorkPhotoActivity2.this,"提示","确认放弃当前编辑吗?","确认放弃","继续操作").setItemClickListener(new ShowDialog.OnItemClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onClick() {
                    backAnimActivity();
                }
            });
            return true;
        }
        return false;
    }

    @OnClick({R.id.layout_bg, R.id.layout_beauty, R.id.layout_change, R.id.txt_cancle,
            R.id.layout_woman, R.id.layout_man, R.id.layout_child, R.id.layout_item,
            R.id.layout_no_beauty, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bg:
                setView(0);
                break;
            case R.id.layout_beauty:
                setView(1);
                break;
            case R.id.layout_change:
                setView(2);
                break;
            case R.id.layout_woman:
                setClothesView(0);
                break;
            case R.id.layout_man:
                setClothesView(1);
                break;
            case R.id.layout_child:
                setClothesView(2);
                break;
            case R.id.layout_item:
                // No-clothes tile: hide the overlay, highlight the tile and reload the list for
                // the current gender.
                clothes_View.setVisibility(View.GONE);
                layout_item.setBackground(getResources().getDrawable(R.drawable.clothes_bg_select_item));
                clothesList = Utils.getClothesList(clothes_type);
                adapter.setList(clothesList);
                break;
            case R.id.layout_no_beauty:
                // Reset beauty: softening 0 and whitening 1, the lowest effective level since
                // moreLight treats 0 as 1; the pipeline is rebuilt from basePath and the
                // remembered slider levels are reset.
                isBeauty = false;
                beautifulBean.setSkinsoft(0);
                beautifulBean.setSkinwhite(1);
                image_View.setBackgroundResource(R.mipmap.icon_is_beauty);
                txt_Content_Beauty.setTextColor(getResources().getColor(R.color.blue_CE8));

                moreLight(beautifulBean.getSkinwhite(), basePath);
                setMat(beautifulBean.getSkinsoft(), basePath);
                layout_No_Beauty.setBackground(getResources().getDrawable(R.drawable.beauty_select_bg_item));
                initBeauty();
                break;
            case R.id.layout_back://微调返回
                // Leaves the slider panel and shows the beauty tool list again.
                recycle_layout.setVisibility(View.GONE);
                layout_Operation.setVisibility(View.VISIBLE);
                layout_Clothes.setVisibility(View.GONE);
                layout_Seek.setVisibility(View.GONE);
                break;
            case R.id.txt_cancle:
                // Saving needs a login; after that, VIP users, or anyone when settingsBean.state
                // is false, save, and the rest go to the pay screen.
                if (Utils.isLogin()) {
                    if (Utils.isVip() || !AppApplication.settingsBean.state){
                        // The watermark is hidden before ll_paiban is rendered so it is not in the
                        // saved image.
                        findViewById(R.id.water2).setVisibility(View.GONE);
                        Bitmap bitmap = BitmapUtils.createViewBitmap(ll_paiban, this);
                        // Scales the preview render to the exact target pixels, e.g. a 590x786
                        // preview to 295x413.
                        Bitmap big = big(bitmap, itemsBean.getWidth_px(), itemsBean.getHeight_px());
                        String savePath = FileUtils.saveImage(big);
                        // The media-scanner broadcast on the file URI makes the saved image appear
                        // in the gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                        ToastCustom.showToast(this, "保存成功，请到相册查看！");
                    }else {
                        ActivityUtil.toPay(this);
                    }
                } else {
                    ActivityUtil.toLogin(this);
                }
                break;
        }
    }

    /**
     * Highlights the chosen gender label in black, greys the others, and reloads the clothes list;
     * a clothes overlay already shown stays visible.
     */
    private void setClothesView(int pos) {
        clothes_type = pos;
        txt_Woman.setTextColor(pos == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        txt_Man.setTextColor(pos == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        txt_Child.setTextColor(pos == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        clothesList = Utils.getClothesList(pos);
        adapter.setList(clothesList);
    }

    /**
     * Background colour items shown in the background panel.
     */
    private List<BackGroundItemBean> list = new ArrayList<>();

    /**
     * Converts the colour int to a hex string for Color.parseColor, e.g. 0xFFFFFFFF gives
     * "#ffffffff". The Glide bitmap only proves the file decodes; loadImg decodes the path again
     * itself. On failure disDialog is called.
     */
    private void showImage(String imageUrl, int color) {
        String start_color = "#" + Integer.toHexString(color);
        Glide.with(ContextUtils.getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                ll_paiban.setBackgroundColor(Color.parseColor(start_color));
                // Watermark hidden so loadImg's snapshot to basePath does not include it; loadImg
                // shows it again after the snapshot.
                findViewById(R.id.water2).setVisibility(View.GONE);
                loadImg(imagePath);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                disDialog();
            }
        });
    }

    /**
     * Tab 0 shows backgrounds, 1 beauty tools, and any other value clothes; it sets each tab's
     * icon, label colour and underline, then the matching panel visibility.
     */
    private void setView(int pos) {
        imageView_Bg.setImageResource(pos == 0 ? R.mipmap.icon_bg_select : R.mipmap.icon_bg_not_select);
        imageView_Beauty.setImageResource(pos == 1 ? R.mipmap.icon_beatiful_select : R.mipmap.icon_beatiful_not_select);
        imageView_Clothes.setImageResource(pos == 2 ? R.mipmap.icon_clothes_select : R.mipmap.icon_clothes_not_select);
        txt_bg.setTextColor(pos == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        txt_beauty.setTextColor(pos == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        txt_change_clothes.setTextColor(pos == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.grey_999));
        image_bg_select.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        image_beauty_select.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        image_clothes_select.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        if (pos == 0) {
            recycle_layout.setVisibility(View.VISIBLE);
            layout_Operation.setVisibility(View.GONE);
            layout_Clothes.setVisibility(View.GONE);
            layout_Seek.setVisibility(View.GONE);
        } else if (pos == 1) {
            // The beauty list is handed to the adapter each time this tab opens.
            beautyAdapter.setList(beanList);
            layout_Operation.setVisibility(View.VISIBLE);
            recycle_layout.setVisibility(View.GONE);
            layout_Clothes.setVisibility(View.GONE);
            layout_Seek.setVisibility(View.GONE);
        } else {
            layout_Clothes.setVisibility(View.VISIBLE);
            recycle_layout.setVisibility(View.GONE);
            layout_Operation.setVisibility(View.GONE);
            layout_Seek.setVisibility(View.GONE);
        }
    }


    /**
     * Brightens the given file and saves it as whitebasePic, showing the result at once. Level 0
     * maps to 1, then it is multiplied by 4, e.g. level 5 gives a brightness of 20.
     */
    private void moreLight(int seek, String basePath) {
        Bitmap bit = BitmapFactory.decodeFile(basePath);
        int i = seek == 0 ? 1 : seek;
        Bitmap bitmap = Utils.doBrightness(bit, i*4, flag);
        flag = false;
        FileUtil.SavaImage(bitmap, new File(whitebasePic));
        photoView.setImageBitmap(bitmap);
    }

    private void initOpenCV() {
    }

    private void setMat(int seek, String basePath) {
        // Softening: the picture blurred by the level (0 leaves it as it is), written to normalPic,
        // which loadImg shows.
        FileUtil.SavaImage(BlurUtil.doBlur(BitmapFactory.decodeFile(basePath), seek, false), new File(normalPic));
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        imagePath = getIntent().getExtras().getString("file_path");
        itemsBean = getIntent().getExtras().getParcelable("items_bean");
    }

    /**
     * Restores the starting slider levels: 1 for eyes, whitening and face lift, 0 for mouth,
     * softening and eye beauty.
     */
    private void initBeauty() {
        left_Eye = 1;
        right_Eye = 1;
        mouth = 0;
        face_White = 1;
        thin_Beauty = 0;
        beauty_Eyes = 0;
        thin_Face = 1;
    }

    /**
     * Decodes the photo, scales it to width_px times imageScale keeping its aspect, and sizes
     * ll_paiban and ll_meiyaa to match. For example, width_px 295 and a 600x800 photo give 590 by
     * (int)(590*800/600) = 786. A failed decode shows a toast and stops.
     */
    public void loadImg(String imgPath) {
        decodeFile = BitmapUtils.getBitmap(imgPath);
        if (Utils.isEmpty(decodeFile)) {
            ToastUtils.showToast("图片加载失败，请重试！");
            return;
        }
        Bitmap big = big(decodeFile, (int)(itemsBean.getWidth_px() * imageScale), (int) (itemsBean.getWidth_px() * imageScale * decodeFile.getHeight() / decodeFile.getWidth()));
        if (!Utils.isEmpty(big)){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(big.getWidth(), big.getHeight());
            ll_paiban.setLayoutParams(params);
            ll_meiyaa.setLayoutParams(params);
        }
        // On the first call the new size is not laid out yet, so the snapshot waits for the global
        // layout; the listener removes itself first so it runs once.
        if (!isFirstTime) {
            ll_meiyaa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ll_meiyaa.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    photoView.setImageBitmap(big);
                    // The snapshot is taken before the watermark is made visible, so basePath
                    // holds the photo without it.
                    Bitmap bitmap = BitmapUtils.createViewBitmap(ll_paiban);
                    findViewById(R.id.water2).setVisibility(View.VISIBLE);
                    FileUtil.SavaImage(bitmap, new File(basePath));
                    isFirstTime = true;
                }
            });
        } else {
            photoView.setImageBitmap(big);
            Bitmap bitmap = BitmapUtils.createViewBitmap(ll_paiban);
            findViewById(R.id.water2).setVisibility(View.VISIBLE);
            FileUtil.SavaImage(bitmap, new File(basePath));
            moreLight(beautifulBean.getSkinwhite(), basePath);
            setMat(beautifulBean.getSkinsoft(), basePath);
            Bitmap bm = BitmapFactory.decodeFile(normalPic);
            photoView.setImageBitmap(bm);
        }
    }


    /**
     * Stretches to x by y with separate scale factors, so the aspect ratio can change; e.g.
     * 590x786 to 295x413 uses 0.5 and about 0.525. A null bitmap returns null, and the filter flag
     * smooths the scaled result.
     */
    public static Bitmap big(Bitmap bitmap, float x, float y) {
        if (null == bitmap) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = x / w;
        float scaleHeight = y / h;
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
