/*
 * Displays a gallery of greeting pictures passed in through the intent and lets the user share or
 * save the picture currently shown. initDataFromIntent supplies the list, start position and title
 * that initView uses to build the banner, and scrolling keeps bean pointing at the current item.
 * Each button calls createPhoto with an action type. A picture already downloaded is acted on at
 * once; otherwise it is first fetched into the "/respects" cache directory, and the same action
 * runs when the download completes.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.utils.FileKit;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jess.statisticslib.click.MoveActionClick;
import com.jk.ai.bbphotoalbum.listener.OnLoadAssetListener;
import com.jk.ai.restoration.bean.DownloadNewAssetsModel;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CardAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ShareUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JRespectsDetailActivity extends BaseActivity {
    @BindView(R.id.banner1)
    Banner banner1;
    @BindView(R.id.title_custome)
    CustomeTitleBar titleCustome;
    @BindView(R.id.txt_wx_friend)
    TextView txtWxFriend;
    @BindView(R.id.txt_wx_circle)
    TextView txtWxCircle;
    @BindView(R.id.txt_down)
    TextView txtDown;
    @BindView(R.id.txt_more)
    TextView txtMore;

    private int position;
    private String name;
    private String cachePath;
    /**
     * Passed to shareImageToWx: createPhoto sets it to 0 for type 1 (the friend button) and 1 for
     * every other type, e.g. the circle button sends type 0 and so scene 1.
     */
    private int scene = 1;
    /**
     * Assigned only in onPageScrolled, so it stays null until the banner first reports a scroll,
     * and createPhoto then returns without acting.
     */
    private CreateNewDetailBean.DataBeanX.DataBean bean;
    private DownloadNewAssetsModel picAssetsModel;
    /**
     * Replaced by the intent's parcelable list and then by AdapterUtil.parseList, so the banner
     * adapter and the scroll lookup both index that final list.
     */
    private List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true,this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_respects_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle(name);
        cachePath = FileKit.getAssetsCachePath(this,"/respects");
        picAssetsModel = new DownloadNewAssetsModel(this,cachePath);
        list = AdapterUtil.parseList(list,position);
        banner1.setAdapter(new CardAdapter(this, list));
        banner1.setBannerGalleryEffect(18, 20);
        banner1.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This position parameter is the banner's page index and shadows the field of the
                // same name; it picks the current item from list.
                bean = list.get(position);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
    /**
     * Type 0 or 1 shares to WeChat with the computed scene, type 2 opens a general share of the
     * file, and type 3 copies the file and shows a dialog offering share or the file library. A
     * statistics click with the item's id is recorded before the action.
     */
    private void createPhoto(CreateNewDetailBean.DataBeanX.DataBean backGround, int type) {
        if (backGround == null) return;
        scene = 1;
        if (type == 1) {
            scene = 0;
        }
        if (backGround.isHasDownloaded()) {
            MoveActionClick.getInstance().advertClick(this, "say_hello","0",""+backGround.getId());
            if (type == 3) {
                // The dialog's share button uses the path returned by the copy, not the cached
                // file path.
                String path = FileUtils.copy(JRespectsDetailActivity.this, backGround.getFilePath());
                SaveDialog saveDialog = new SaveDialog(JRespectsDetailActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                    @Override
                    public void onShare() {
                        FileUtil.sharePic(JRespectsDetailActivity.this, path);
                    }

                    @Override
                    public void onFile() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                        ActivityUtil.intentActivity(JRespectsDetailActivity.this, FileLibraryActivity.class);
                    }
                });
            } else if (type == 2) {
                FileUtil.sharePic(JRespectsDetailActivity.this, backGround.getFilePath());
            } else {
                ShareUtils.getInstance(JRespectsDetailActivity.this).shareImageToWx(new File(backGround.getFilePath()), scene);
            }
        } else {
            // The listener repeats the same type dispatch once the download finishes, using the
            // downloaded bean's file path for types 0, 1 and 3.
            picAssetsModel.loadAssets(backGround, new OnLoadAssetListener<CreateNewDetailBean.DataBeanX.DataBean>() {
                @Override
                public void onPrepare() {
                    showLoading("图片下载中",true);
                }

                @Override
                public void onLoadFail(Throwable e) {
                    // Leaves the item marked as not downloaded, so the next click retries the
                    // download.
                    backGround.setHasDownloaded(false);
                    hideLoading();
                }

                @Override
                public void onLoadComplete(CreateNewDetailBean.DataBeanX.DataBean bgbean) {
                    hideLoading();
                    MoveActionClick.getInstance().advertClick(JRespectsDetailActivity.this, "say_hello","0",""+bgbean.getId());
                    // Marks the item so later clicks on it take the direct branch without
                    // downloading again.
                    backGround.setHasDownloaded(true);
                    if (type == 3) {
                        String path = FileUtils.copy(JRespectsDetailActivity.this, bgbean.getFilePath());
                        SaveDialog saveDialog = new SaveDialog(JRespectsDetailActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                        saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                            @Override
                            public void onShare() {
                                FileUtil.sharePic(JRespectsDetailActivity.this, path);
                            }

                            @Override
                            public void onFile() {
                                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                                ActivityUtil.intentActivity(JRespectsDetailActivity.this, FileLibraryActivity.class);
                            }
                        });
                    } else if (type == 2) {
                        FileUtil.sharePic(JRespectsDetailActivity.this, backGround.getFilePath());
                    } else {
                        ShareUtils.getInstance(JRespectsDetailActivity.this).shareImageToWx(new File(bgbean.getFilePath()), scene);
                    }
                }
            }, true);
        }

    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() is null when the intent carries no extras, so these lines require the
        // starting intent to supply them.
        list = getIntent().getExtras().getParcelableArrayList("file_path");
        position = getIntent().getExtras().getInt("photo_position");
        name = getIntent().getExtras().getString("file_name");
    }

    @OnClick({R.id.txt_wx_friend, R.id.txt_wx_circle, R.id.txt_down, R.id.txt_more})
    public void onClick(View view) {
        // Button-to-type mapping: friend → 1, circle → 0, download → 3, more → 2.
        switch (view.getId()) {
            case R.id.txt_wx_friend:
                createPhoto(bean, 1);
                break;
            case R.id.txt_wx_circle:
                createPhoto(bean, 0);
                break;
            case R.id.txt_down:
                createPhoto(bean, 3);
                break;
            case R.id.txt_more:
                createPhoto(bean, 2);
                break;
            default:
                break;
        }
    }
}
