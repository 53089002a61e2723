/*
 * Shows an intro screen for one photo effect, chosen by the "photo_type" intent extra, then lets
 * the user pick a photo and passes it to the matching effect screen. initDataFromIntent stores the
 * extra in code. initView uses code to set the title, texts and illustration, and wires the tap
 * area, which saves the checkbox state, asks for permissions and opens the picker with code.
 * onActivityResult reads the picked media, derives a file path, and switches on the request code
 * to start the editor activity with the path in a "file_path" extra.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.SelectPicUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_guide1)
    LottieAnimationView ivGuide1;
    @BindView(R.id.txt_title_show)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.layout_show)
    FrameLayout layoutShow;
    @BindView(R.id.title_custome)
    CustomeTitleBar titleCustome;
    @BindView(R.id.layout_click)
    ViewGroup layout_click;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.image_show)
    ImageView image_show;
    /**
     * Effect type from the "photo_type" extra; it also serves as the storage key and as the value
     * handed to the picker.
     */
    private int code;
    /**
     * Illustration loaded into image_show. Every branch of initView except 134 overwrites it; for
     * 134 it keeps this default and is loaded into a hidden view.
     */
    private int drawable = R.mipmap.icon_welcome_cartoon;
    /**
     * Mirrors the checkbox. It is written to storage only when the tap area is clicked, not on
     * each toggle.
     */
    private boolean check = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_welcome);
        // Fills the @BindView fields through WelcomeActivity_ViewBinding, so any code that uses
        // those fields must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        layout_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The key is code as a string, so code 136 saves under "136" and each effect keeps
                // its own flag. It is saved before the permission prompt, so declining the prompt
                // still records it.
                Storage.saveBoolean(WelcomeActivity.this, "" + code, check);

                // The picker opens only from onLoad. onCancel does nothing, so declining leaves
                // the user on this screen.
                PermissionBase.getInstance().initPermission(WelcomeActivity.this, new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        // onActivityResult switches on the request code using these same effect
                        // values, so the code passed here decides which editor receives the photo.
                        SelectPicUtil.getInstance().selectPic(WelcomeActivity.this, code);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
            }
        });
        // Set before the listener is attached, so putting the initial state on the box does not
        // fire onCheckedChanged.
        checkbox.setChecked(check);
        checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field changes here. CompoundButton ignores setChecked with its current
                // state, so the next call does not recurse.
                check = isChecked;
                checkbox.setChecked(isChecked);
            }
        });
        // 134 is the only code that shows the Lottie animation instead of the static image.
        if (code == 134) {
            setTitle("变老变年轻");
            ivGuide1.setVisibility(View.VISIBLE);
            image_show.setVisibility(View.GONE);
            txtTitle.setText("想知道自己变老之后的样子吗？\n" +
                    "想看看你年轻时候的样子吗?");
            txt_content.setText("时光荏苒，岁月变迁，一键穿越时空，快来看看自己不同年代的模样吧。");
        } else {
            ivGuide1.setVisibility(View.GONE);
            image_show.setVisibility(View.VISIBLE);
            // Any code other than 132, 134, 136 and 137 falls to the gender-swap texts, for
            // example 133, or 0 when the extra is absent.
            if (code == 132) {
                setTitle("卡通头像");
                txtTitle.setText("想看看你变身动漫人物吗?");
                txt_content.setText("突破次元，带你走进卡通世界，看看属于自己的卡通人物。");
                drawable = R.mipmap.icon_welcome_cartoon;
            } else if (code == 136) {
                setTitle("百变发型");
                txtTitle.setText("想看看你适合哪个发型吗?");
                txt_content.setText("打开发型宝箱，短发长发任意切换，更换潮流发型。");
                drawable = R.mipmap.icon_welcome_hair;
            } else if (code == 137) {
                setTitle("天空背景");
                txtTitle.setText("拍的照片天空不够好看?");
                txt_content.setText("多种天空背景，在几秒钟内随心换天空，让你的照片充满想象力。");
                drawable = R.mipmap.icon_welcome_sky;
            } else {
                setTitle("性别转换");
                txtTitle.setText("想看看异性的你吗?");
                txt_content.setText("选取一张高清照，变身男女，看看异性的你是什么模样吧。");
                drawable = R.mipmap.icon_welcome_sex;
            }
        }

        // Loads the chosen mipmap asynchronously as a Bitmap for every code, including 134, where
        // image_show is hidden.
        Glide.with(this).asBitmap().load(drawable)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null)
                            image_show.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void onKeyDown() {
        finish();
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // The launching intent must carry extras. A bundle without "photo_type" yields 0, which
        // initView shows as the gender-swap screen.
        code = getIntent().getExtras().getInt("photo_type");
    }

    /**
     * State from the last picker return. media keeps the first item and is left unchanged when the
     * list is empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    private String path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing.
        if (resultCode == RESULT_OK) {
            Bundle bundle;
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!Utils.isEmpty(selectList))
                media = selectList.get(0);
            // The path is derived from the whole list, and an empty path skips navigation in every
            // case below.
            path = PictureUtils.parsePath(selectList);
            // Request codes outside these five cases are ignored.
            switch (requestCode) {
                case 132:
                    if (!Utils.isEmpty(path)) {
                        bundle = new Bundle();
                        bundle.putString("file_path", path);
                        ActivityUtil.intentActivity(this, EaCartoonActivity.class, bundle);
                    }
                    break;

                // 133 has no dedicated branch in initView; it shows the default gender-swap intro
                // and ends up here.
                case 133:
                    if (!Utils.isEmpty(path)) {
                        bundle = new Bundle();
                        bundle.putString("file_path", path);
                        ActivityUtil.intentActivity(this, SexChangeActivity.class, bundle);
                    }
                    break;

                case 137:
                    if (!Utils.isEmpty(path)) {
                        bundle = new Bundle();
                        bundle.putString("file_path", path);
                        ActivityUtil.intentActivity(this, SplitSkyActivity.class, bundle);
                    }
                    break;

                case 136:
                    if (!Utils.isEmpty(path)) {
                        bundle = new Bundle();
                        bundle.putString("file_path", path);
                        ActivityUtil.intentActivity(this, HairChangeActivity.class, bundle);
                    }
                    break;

                case 134:
                    if (!Utils.isEmpty(path)) {
                        bundle = new Bundle();
                        bundle.putString("file_path", path);
                        // Only the age route adds a second extra, age_change_type set to true,
                        // alongside the file path.
                        bundle.putBoolean("age_change_type", true);
                        ActivityUtil.intentActivity(this, AgeChangeActivity.class, bundle);
                    }
                    break;
            }
        }
    }
}
