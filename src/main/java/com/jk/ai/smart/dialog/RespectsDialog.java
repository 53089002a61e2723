/*
 * Shows a fixed-size popup with one image picked at random from a list supplied through the nested
 * Builder, and lets the user pick again or send the picked image out through share helpers.
 * onActivityCreated looks up views, then attaches listeners, then loads the first pick, and every
 * later action reads the shared field bean. createPhoto either uses the bean's local file at once
 * or first fetches it through picAssetsModel, then branches on a code to copy the file and open a
 * SaveDialog, share through FileUtil, or share through ShareUtils with a scene value. Each
 * createPhoto call on a non-null bean ends by dismissing this dialog.
 */
package com.jk.ai.smart.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseDialogFragment;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.utils.FileKit;
import com.jess.baselibrary.utils.LoadingUtil;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.bbphotoalbum.listener.OnLoadAssetListener;
import com.jk.ai.restoration.bean.DownloadNewAssetsModel;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ShareUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

import xyz.doikki.videoplayer.player.VideoView;

public class RespectsDialog extends BaseDialogFragment {

    private Context context;
    private FrameLayout mFlContainer;
    private ImageView mIvClose;
    private ImageView mIvThumb;
    private ViewGroup layout_opertion;
    private ViewGroup layout_wx_friend;
    private ViewGroup layout_wx_circle;
    private ViewGroup layout_more;
    /**
     * Scene value handed to shareImageToWx; createPhoto resets it to 1 on every call and sets it
     * to 0 only for code 1.
     */
    private int scene = 1;
    private String cachePath;
    /**
     * Built in initView with cachePath, so createPhoto relies on initView having run before any
     * button is tapped.
     */
    private DownloadNewAssetsModel picAssetsModel;
    /**
     * The current pick; each initData call replaces it, and the three share buttons read it at
     * click time.
     */
    public CreateNewDetailBean.DataBeanX.DataBean bean;
    public LoadingUtil loadingUtil;

    /**
     * Set only through Builder.setData and must hold at least one item by the time
     * onActivityCreated runs, since initData draws an index from its size.
     */
    private List<CreateNewDetailBean.DataBeanX.DataBean> dataBeanList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView finds the views and builds picAssetsModel, initListener attaches
        // to those views, and initData loads into mIvThumb.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        loadingUtil = new LoadingUtil(mContext);
        cachePath = FileKit.getAssetsCachePath(mContext, "/respects");//获取缓存路径
        picAssetsModel = new DownloadNewAssetsModel(mContext, cachePath);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mFlContainer = (FrameLayout) findViewById(R.id.container);
        mIvThumb = (ImageView) findViewById(R.id.mIvThumb);
        layout_opertion = (ViewGroup) findViewById(R.id.layout_opertion);
        layout_wx_friend = (ViewGroup) findViewById(R.id.layout_wx_friend);
        layout_wx_circle = (ViewGroup) findViewById(R.id.layout_wx_circle);
        layout_more = (ViewGroup) findViewById(R.id.layout_more);
    }

    private void initData() {
        Random random = new Random();
        // nextInt(size) yields 0 to size-1, so a list of 5 gives n from 0 to 4; an empty list
        // makes nextInt throw IllegalArgumentException. Repeats are possible, so picking again can
        // show the same image.
        int n = random.nextInt(dataBeanList.size());
        bean = dataBeanList.get(n);

        // Asks Glide to prefer ARGB_8888 when decoding GIF frames for the thumbnail.
        RequestOptions mRequestOptions = new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
        Glide.with(mContext).load(dataBeanList.get(n).getUrl()).apply(mRequestOptions).into(mIvThumb);
    }

    private void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        layout_opertion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks a new random bean and reloads the thumbnail; the share buttons then act on
                // that new pick.
                initData();
            }
        });
        layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 takes the FileUtil.sharePic branch in createPhoto.
                createPhoto(bean, 2);
            }
        });
        layout_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 leaves scene at 1 and goes to ShareUtils.
                createPhoto(bean, 0);
            }
        });
        layout_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 switches scene to 0 before going to ShareUtils.
                createPhoto(bean, 1);
            }
        });
    }

    @Override
    protected boolean canCancel() {
        // Reports false to BaseDialogFragment's canCancel hook; within this class dismissal comes
        // from the close button and the end of createPhoto.
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.base_dialog_style;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_resoects;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Width is two thirds of screen width with integer division, so 1080 px gives 720; height
        // is the value ScreenUtils.dip2px returns for 400.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 2 / 3;
        lp.height = ScreenUtils.dip2px(mContext, 400);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
    private VideoView mVideoView;

    //type:0:分享到朋友圈，1：分享到聊天，2：更多，3：保存到相册
    private void createPhoto(CreateNewDetailBean.DataBeanX.DataBean backGround, int code) {
        // A null bean returns at once, without dismissing.
        if (backGround == null) return;
        // Mapping: code 1 gives scene 0, while codes 0, 2 and 3 give scene 1; only the ShareUtils
        // branch reads it.
        scene = 1;
        if (1 == code) {
            scene = 0;
        }
        // A bean already marked downloaded is used straight from getFilePath, without calling
        // picAssetsModel.
        if (backGround.isHasDownloaded()) {
            if (3 == code) {//将图片保存到相册工具类中
                // Keeps the path returned by FileUtils.copy, which the SaveDialog share button
                // later passes to FileUtil.sharePic.
                String path = FileUtils.copy(mContext, backGround.getFilePath());
                // SaveDialog shows itself in its constructor; the listener set right after is read
                // only at click time, so it still takes effect.
                new SaveDialog(mContext, "图片已保存到相册", "或点击文件库", "查看", true)
                        .setOnItemClick(new SaveDialog.OnItemClick() {
                            @Override
                            public void onShare() {
                                FileUtil.sharePic(mContext, path);
                            }

                            @Override
                            public void onFile() {
                                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                                ActivityUtil.intentActivity(mContext, FileLibraryActivity.class);
                            }
                        });
            } else if (2 == code) {
                FileUtil.sharePic(mContext, backGround.getFilePath());
            } else {
                ShareUtils.getInstance(mContext)
                        .shareImageToWx(new File(backGround.getFilePath()), scene);
            }

        } else {
            //资源下载
            picAssetsModel.loadAssets(backGround, new OnLoadAssetListener<CreateNewDetailBean.DataBeanX.DataBean>() {
                @Override
                public void onPrepare() {
                    showLoading("图片下载中", true);
                }

                @Override
                public void onLoadFail(Throwable e) {
                    // Clears the downloaded flag, so a later createPhoto on the same bean tries
                    // the download again.
                    backGround.setHasDownloaded(false);
                    hideLoading();
                }

                @Override
                public void onLoadComplete(CreateNewDetailBean.DataBeanX.DataBean bean) {
                    hideLoading();
                    // Marks the bean so the next createPhoto on it skips the download and uses the
                    // file directly.
                    backGround.setHasDownloaded(true);
                    if (3 == code) {//将图片保存到相册工具类中
                        // Reads the file path from the bean passed to the callback, while the code
                        // 2 branch below reads it from backGround.
                        String path = FileUtils.copy(mContext, bean.getFilePath());
                        new SaveDialog(mContext, "图片已保存到相册", "或点击文件库", "查看", true)
                                .setOnItemClick(new SaveDialog.OnItemClick() {
                                    @Override
                                    public void onShare() {
                                        FileUtil.sharePic(mContext, path);
                                    }

                                    @Override
                                    public void onFile() {
                                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                                        ActivityUtil.intentActivity(mContext, FileLibraryActivity.class);
                                    }
                                });
                    } else if (2 == code) {
                        FileUtil.sharePic(mContext, backGround.getFilePath());
                    } else {
                        ShareUtils.getInstance(mContext)
                                .shareImageToWx(new File(bean.getFilePath()), scene);
                    }

                }
            }, true);
        }
        // Runs as soon as loadAssets returns, not tied to onLoadComplete, so the share and save
        // steps in the callback can run after this dialog is gone.
        dismiss();
    }

    /**
     * Only sets the message and cancelable flag on loadingUtil, and does nothing if initView has
     * not yet created it.
     */
    public void showLoading(String message, boolean cancelable) {
        if (loadingUtil != null) {
            loadingUtil.setMessage(message);
            loadingUtil.canCancel(cancelable);
        }
    }

    /**
     * The null check covers calls made before initView has run.
     */
    public void hideLoading() {
        if (loadingUtil != null) {
            loadingUtil.dismiss();
        }
    }
    /**
     * Creates the dialog up front; setData has to be called before the fragment reaches
     * onActivityCreated, so call it before show.
     */
    public static class Builder {
        private RespectsDialog dialog = null;

        public Builder(){
            dialog = new RespectsDialog();
        }

        public Builder setData(List<CreateNewDetailBean.DataBeanX.DataBean> list) {
            this.dialog.dataBeanList = list;
            return this;
        }

        public Builder setOnMakeListener(View.OnClickListener listener) {
            dialog.mMakeClickListener = listener;
            return this;
        }

        public Builder show(FragmentManager manager) {
            // Returns the builder rather than the dialog, so the caller keeps no direct reference
            // to the fragment.
            dialog.show(manager, "MediaFinishDialog");
            return this;
        }
    }

    public View.OnClickListener mMakeClickListener;
}
