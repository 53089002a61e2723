/*
 * Shows a prepared ID photo and, for printable sizes, a print sheet made of copies of it, then
 * either sends the user to payment or saves both images and a local database record.
 * initDataFromIntent fills previewModel, itemsBean and the clothes and beauty flags, which initTab
 * later reads to size the views and to choose whether the print image is loaded from previewModel
 * or composed from basePic. Either path writes the print image to printPic_Base, which the save
 * branch of onViewClicked reads back.
 */
package com.jk.ai.photoid.controller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.greenDao.gen.bbqm.DaoSession;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.bean.photoid.PhotoOpetionModel;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.photoid.adapter.PreviewAdapter;
import com.jk.ai.photoid.adapter.PrintAdapter;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.model.bean.PreviewModel;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.DateUtils;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览证件照
 */
public class PreviewPhActivity extends BaseActivity {

    /**
     * Ids of items to charge for, handed to the payment screen; setList keeps entries unique, and
     * the list lives as long as the activity, so repeated clicks reuse it.
     */
    private List<String> choose_List = new ArrayList<>();

    private String client_Id;//用户标识
    private PreviewAdapter adapter;
    private PrintAdapter printAdapter;
    private List<String> printList = new ArrayList<>();
    private List<BackGroundItemBean> list = new ArrayList<>();
    private String jwt;
    private PhotoSizeModel.ItemsBean itemsBean = new PhotoSizeModel.ItemsBean();

    /**
     * Starting values only; setView overwrites both from the photo's size before composing the
     * print sheet.
     */
    private int line = 4;//横向复制份数
    private int row = 2;//纵向复制份数
    @BindView(R.id.layout_print_show)
    ViewGroup print_Ban;
    @BindView(R.id.image_show_photo)
    ImageView imageView;
    @BindView(R.id.image_show_photo_print)
    ImageView image_Print;
    @BindView(R.id.txt_print)
    TextView txt_Print;
    private PreviewModel previewModel;

    public boolean isClothes,isBeauty;//是否换装，美颜

    private int code;

    /**
     * Both files sit in cut/ under the app's files directory: basePic is read as the source photo,
     * and printPic_Base is written with the print sheet and read again when saving.
     */
    private String printPic_Base = AppApplication.mContext.getFilesDir().getAbsolutePath() + "/cut/" + "print_pic_base.jpg";
    private String basePic = AppApplication.mContext.getFilesDir().getAbsolutePath() + "/cut/" + "base_pic.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume; client_Id is passed to savePhotoCompress in the save branch.
        jwt = Storage.getString(AppApplication.mContext, "jwt");
        client_Id = FufeiCommonDataUtil.getUserId(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        printAdapter = new PrintAdapter(this);
        initTab();

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    /**
     * Must run after initDataFromIntent has filled itemsBean, isClothes and previewModel,
     * otherwise the blank defaults are used.
     */
    private void initTab() {

        setTitle("预览证件照");

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Sizes keep a 413:579 shape scaled to screen width with integer division: on a 1440 px
        // wide screen the photo view becomes 550 x 772, and the print frame, with its sides
        // swapped, 772 x 550.
        params.width = 413 * AppApplication.getApp().getScreenWidth() / 1080;
        params.height = 579 * AppApplication.getApp().getScreenWidth() / 1080;

        ViewGroup.LayoutParams params2 = print_Ban.getLayoutParams();

        params2.width = 579 * AppApplication.getApp().getScreenWidth() / 1080;
        params2.height = 413 * AppApplication.getApp().getScreenWidth() / 1080;

        print_Ban.setLayoutParams(params2);
        imageView.setLayoutParams(params);

        // The print frame, print image and label are shown together only when is_print is 1; the
        // save branch uses the same test to decide whether a print file is stored.
        print_Ban.setVisibility(itemsBean.getIs_print() == 1 ? View.VISIBLE : View.GONE);
        image_Print.setVisibility(itemsBean.getIs_print() == 1 ? View.VISIBLE : View.GONE);
        txt_Print.setVisibility(itemsBean.getIs_print() == 1 ? View.VISIBLE : View.GONE);

        setImageView(basePic, imageView);

        // With clothes changed, Glide loads previewModel's ready-made print photo, saves it to
        // printPic_Base and shows it once loading finishes; if previewModel is null, nothing is
        // loaded here.
        if (isClothes) {
            if (previewModel != null) {
                Glide.with(this).asBitmap().load(previewModel.getPrint_Photo()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            FileUtil.SavaImage(resource, new File(printPic_Base));
                            image_Print.setImageBitmap(resource);
                        }
                    }

                });
            }
        } else {
            setView(basePic, printPic_Base);
        }

        getCustomeTitleBar().getRightImageButton().setVisibility(View.GONE);

    }

    private void setImageView(String path, ImageView imageView) {
        Bitmap bitmap = BitmapUtils.getBitmap(path);
        imageView.setImageBitmap(bitmap);
    }

    //复制多张照片
    private void setView(String path, String des) {
        Bitmap bitmap = BitmapUtils.getBitmap(path);
        if (bitmap != null) {
            if ((1795 / bitmap.getWidth() > 4.6)) {
            }

            if (1795 / bitmap.getWidth() < 2) {
                //照片太大了
            } else if (1795 / bitmap.getWidth() >= 2 && 1795 / bitmap.getWidth() < 3) {
            } else {
            }
        }
        if (!Utils.isEmpty(bitmap)) {

            // The sheet target is 1800 x 1200; each scale factor says how many times the photo
            // fits across or down it.
            float width = 300 * 6;
            float height = 200 * 6;
            float scaleWidth = 0, scaleHeight = 0;
            if (bitmap != null) {
                scaleWidth = width / bitmap.getWidth();//计算宽度缩放比例
                scaleHeight = height / bitmap.getHeight();//计算高度缩放比例
            }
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

            if (scaleHeight > 2) {
                row = 2;
            } else if (scaleHeight >= 1 && scaleHeight <= 2) {
                row = 1;
            }

            // newBitmap receives the horizontal and vertical copy counts, and its result is both
            // written to des and shown in the print view.
            bitmap = ImageUtils.newBitmap(bitmap, line, row);
            FileUtil.SavaImage(bitmap, new File(des));
            image_Print.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() is used without a check, so this activity expects to be started with extras;
        // when previewModel is empty, isClothes and isBeauty keep their false defaults.
        previewModel = getIntent().getExtras().getParcelable("preview_photo");
        code = getIntent().getExtras().getInt("photo_num");
        itemsBean = getIntent().getExtras().getParcelable("items_bean");
        if (Utils.isEmpty(previewModel)) {

        } else {
            isClothes = previewModel.isClothes();
            isBeauty = previewModel.isBeauty();
            previewModel.setCode(code);
        }
    }

    @OnClick({R.id.layout_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_save) {
            // Without a login, the click only opens the login screen, and nothing is saved or
            // charged.
            if (!Utils.isLogin()) {
                ActivityUtil.toLogin(this);
                return;
            }
            // Non-VIP users are sent to payment only while settingsBean.state is true; VIP users,
            // and everyone when state is false, save straight away.
            if (!Utils.isVip()&&AppApplication.settingsBean.state) {

                // Worked case on a first click: with clothes changed, choose_List becomes ["2",
                // "1"]; otherwise "2" is removed and it becomes ["1"]. Later clicks give the same
                // contents because setList ignores duplicates.
                if (isClothes) {
                    setList(1, "2");
                } else {
                    setList(2, "2");
                }

                setList(1, "1");
                // Type, chosen ids and photo count are set on previewModel before bundling, so the
                // payment screen receives them with the model.
                previewModel.setType(0);
                previewModel.setChoose_List(choose_List);
                previewModel.setCode(code);
                Bundle bundle = new Bundle();
                bundle.putParcelable("preview_photo", previewModel);
                bundle.putParcelable("items_bean", itemsBean);
                ActivityUtil.toPay(this, bundle);
            } else {
                Bitmap bitmap = BitmapUtils.getBitmap(basePic);
                Bitmap print_bitmap = BitmapUtils.getBitmap(printPic_Base);
                String address;
                String print_address;
                // The print sheet is stored only for printable sizes; otherwise an empty print
                // address is recorded with the photo.
                if (itemsBean.getIs_print() == 1) {
                    print_address = FileUtils.savePhotoCompress(this, client_Id, print_bitmap);
                } else {
                    print_address = "";
                }
                address = FileUtils.savePhotoCompress(this, client_Id, bitmap);
                insertData(address, print_address, itemsBean.getSpec_name(), previewModel.getWidth_px(), previewModel.getHeight_px());
                // The dialog's file action calls notFinishActivity with HomeActivity2 and then
                // opens FileLibraryActivity; its share action does nothing.
                new SaveDialog(this, "图片已保存到相册", "或点击文件库", "查看", false).setOnItemClick(new SaveDialog.OnItemClick() {
                    @Override
                    public void onShare() {
                    }

                    @Override
                    public void onFile() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                        ActivityUtil.intentActivity(PreviewPhActivity.this, FileLibraryActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Builds one record with type 0, the current date from DateUtils and a size label such as
     * "295px*413px" for width 295 and height 413; when daoSession is null the record is built but
     * not stored.
     */
    public static void insertData(String address, String print_address, String title, int width, int height) {
        DaoSession daoSession = AppApplication.daoSession;
        PhotoOpetionModel model = new PhotoOpetionModel();
        model.setAddress(address);
        model.setPrint_address(print_address);
        model.setTitle(title);
        model.setPpi(width + "px*" + height + "px");
        model.setType(0);
        model.setTime(DateUtils.getNowDate1());
        if (daoSession != null) {
            daoSession.insert(model);
        }
    }

    /**
     * 更新待支付项列表
     *
     * @param type 类型：1-添加，其他-移除
     * @param id   id
     */
    private void setList(int type, String id) {
        if (type == 1) {
            if (!choose_List.contains(id)) {
                choose_List.add(id);
            }
        } else {
            if (choose_List.contains(id)) {
                choose_List.remove(id);
            }
        }
    }

}
