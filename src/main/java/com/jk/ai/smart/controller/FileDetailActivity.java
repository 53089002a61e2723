/*
 * Shows the details of one file passed in the launching intent. When its MIME type ends in "mp4"
 * the file plays in a looping ExoPlayer; otherwise it is shown as a rounded preview image with its
 * format, date, size and pixel dimensions. initView reads fileItem, which initDataFromIntent fills
 * from the intent extras, and the player it may create is paused in onPause, resumed in onResume
 * and released in onDestroy. Four toolbar buttons go through onViewClicked to save a copy, share,
 * go home or close.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.FileItemBean;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.widget.longimage.ImageSource;
import com.jess.picture.lib.widget.longimage.ImageViewState;
import com.jess.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.CornerTransform;
import com.jk.ai.smart.util.DateUtils;
import com.jk.ai.smart.util.FileSizeUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.VedioControllerView;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

public class FileDetailActivity extends BaseActivity {

    /**
     * Null until initPlayer runs for a video file, and null again after onDestroy, which is why
     * every lifecycle method checks it first.
     */
    private SimpleExoPlayer exoPlayer;
    @BindView(R.id.txt_file_location)
    TextView txt_file_location;
    @BindView(R.id.txt_file_size)
    TextView txt_file_size;
    @BindView(R.id.txt_size)
    TextView txt_size;
    @BindView(R.id.preview_image)
    ImageView preview_image;
    @BindView(R.id.fragment)
    ViewGroup fragment;
    @BindView(R.id.txt_style)
    TextView txt_style;
    @BindView(R.id.layout_player)
    LinearLayout layout_player;
    @BindView(R.id.layout_photo)
    LinearLayout layout_photo;
    @BindView(R.id.exo_play_view)
    PlayerView exoPlayView;
    @BindView(R.id.exo_controller_view)
    VedioControllerView exoControllerView;
    /**
     * Null when the extras hold nothing under "file_path"; initView and the save and share
     * branches check for that.
     */
    private FileItemBean fileItem;
    /**
     * Filled at the end of initView and used only as a prefix when naming the saved copy.
     */
    private String client_Id;
    /**
     * Stays empty until initPlayer stores the played path; onResume treats a non-empty value as
     * proof that a video was prepared.
     */
    private String vedio_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_file_detail);
        // Must follow setContentView, because the binding looks up every view under the window's
        // decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback after a pause and hands the player to the controller view again so
        // both start from the same state.
        if (exoPlayer != null && !Utils.isEmpty(vedio_url)) {
            exoPlayer.setPlayWhenReady(true);
            exoControllerView.initSettings(exoPlayer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            // The player is stopped, then released, then nulled, so onPause and onResume skip it
            // if they run after this.
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            // Pauses only a player that is actually playing, so the controller's playPause is
            // called just when the state really changes.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                exoControllerView.playPause();
            }
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        fileItem = getIntent().getExtras().getParcelable("file_path");
    }

    @Override
    public void initView() {
        if (fileItem != null) {
            // The same suffix test picks exactly one panel. For example, "video/mp4" shows the
            // player and hides the photo panel, while "image/jpeg" does the reverse. getPhoto_url
            // serves as the media path in both cases.
            layout_photo.setVisibility(fileItem.getMimeType() .endsWith( "mp4") ? View.GONE : View.VISIBLE);
            layout_player.setVisibility(fileItem.getMimeType() .endsWith( "mp4") ? View.VISIBLE: View.GONE);
            if(fileItem.getMimeType() .endsWith( "mp4")){
                initPlayer(fileItem.getPhoto_url());
            }else{
                txt_style.setText("格式:" + BitmapUtils.getPicType(fileItem.getPhoto_url()));
                txt_file_size.setText("时间:" + DateUtils.changeToTime1(fileItem.getDate()));
                txt_size.setText("大小:" + FileSizeUtil.getAutoFileOrFilesSize(fileItem.getPhoto_url()));
                final CornerTransform transformation = new CornerTransform(this, ScreenUtils.dip2px(this, 25));
                transformation.setExceptCorner(true, true, true, true);
                RequestOptions options = new RequestOptions();
                // The same drawable is used while loading and on failure, so a broken file keeps
                // the loading icon.
                options.error(R.mipmap.icon_file_onload).placeholder(R.mipmap.icon_file_onload);
                // This first load draws the preview. Its corners are rounded to 10 px and baked
                // into a new bitmap, and the container is resized to fit it.
                Glide.with(this)
                        .asBitmap()
                        .load(fileItem.getPhoto_url())
                        .apply(options)
                        .into(new ImageViewTarget<Bitmap>(preview_image) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Glide's ImageViewTarget can call setResource with null when a
                                // load starts or is cleared. This check skips those calls.
                                if (resource != null) {
                                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(FileDetailActivity.this.getResources(), resource);
                                    roundedBitmapDrawable.setCornerRadius(10f);
                                    // Rasterising the rounded drawable gives the ImageView a plain
                                    // bitmap with the corners already cut.
                                    Bitmap bitmap = drawableToBitmap(roundedBitmapDrawable);
                                    preview_image.setImageBitmap(bitmap);
                                    ViewGroup.LayoutParams layoutParams = fragment.getLayoutParams();
                                    // The container takes the decoded bitmap's pixel size. For
                                    // example, a 720×1280 bitmap makes it 720 by 1280 pixels.
                                    layoutParams.width = bitmap.getWidth();
                                    layoutParams.height = bitmap.getHeight();
                                    fragment.setLayoutParams(layoutParams);
                                }
                            }
                        });

                // This second load of the same path only reads dimensions. A SimpleTarget built
                // with no size requests the original size, so a 4000×3000 photo shows "4000*3000".
                Glide.with(this)
                        .asBitmap()
                        .load(fileItem.getPhoto_url())
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    String location = resource.getWidth() + "*" + resource.getHeight();
                                    txt_file_location.setText("尺寸" + ":" + location);
                                }
                            }
                        });
            }


        }
        client_Id = FufeiCommonDataUtil.getUserId(this);

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }


    /**
     * Builds a player with the default track selector, renderers and load control. The path is
     * parsed as a Uri, and ExoPlayer's DefaultDataSource reads a Uri with no scheme or with the
     * file scheme as a local file.
     */
    private void initPlayer(String path) {
        TrackSelector trackSelector = new DefaultTrackSelector();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                trackSelector,
                new DefaultLoadControl());
        Uri uri = Uri.parse(path);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayerdemo"));
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // The view is attached before prepare so the first decoded frames have a surface to draw
        // on.
        exoPlayView.setPlayer(exoPlayer);
        exoPlayer.prepare(mediaSource);
        // Repeat-all mode loops the single clip forever, and play-when-ready starts it as soon as
        // it has buffered.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.setPlayWhenReady(true);
        vedio_url = path;
        exoControllerView.initSettings(exoPlayer);

    }

    /**
     * Renders any drawable into a bitmap of its intrinsic size. A zero or negative intrinsic size
     * makes createBitmap throw.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // An opaque drawable gets RGB_565 at 2 bytes per pixel instead of 4. For example, 200×100
        // takes 40,000 bytes instead of 80,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);      // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);      // 建立对应 bitmap 的画布
        // Bounds must be set because draw paints only inside them; a drawable with empty bounds
        // would leave the bitmap blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * An image counts as long when its height is more than three times its width. For example,
     * with a width of 1000, a height of 3001 gives true and 3000 gives false.
     */
    private boolean isLongImg(int w, int h) {
        return h > w * 3;
    }

    /**
     * Sets up the zoomable view for pinch, pan and quick-scale, with a 100 ms double-tap zoom and
     * center-crop as the smallest scale. The image then loads from the given Uri with a starting
     * state of scale 0 at point (0,0) and orientation 0.
     */
    private void displayLongPic(Uri uri, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        longImg.setImage(ImageSource.uri(uri), new ImageViewState(0, new PointF(0, 0), 0));
    }

    @OnClick({R.id.image_back, R.id.image_down, R.id.image_home, R.id.image_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_down:
                //保存图片
                if (fileItem == null) {
                    return;
                }
                // The current millisecond timestamp is passed as the name, giving each save a
                // separate target file.
                File file = FileUtils.getNewFile(this, client_Id + "_IDPhoto", String.valueOf(System.currentTimeMillis()));
                FileUtil.copy(fileItem.getPhoto_url(), file.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                SaveDialog dialog = new SaveDialog(this, "图片已保存到相册", "或点击文件库", "查看", true);
                // Share sends the freshly saved copy rather than the original, while the file
                // choice closes this screen.
                dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                    @Override
                    public void onShare() {
                        FileUtil.sharePic(FileDetailActivity.this, file.getAbsolutePath());
                    }

                    @Override
                    public void onFile() {
                        finish();
                    }
                });
                break;
            case R.id.image_home:
                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                break;
            case R.id.image_share:
                if (fileItem != null) {
                    // Unlike the save branch, this shares the original path directly and makes no
                    // copy.
                    FileUtil.sharePic(this, fileItem.getPhoto_url());
                }

                break;
        }
    }
}
