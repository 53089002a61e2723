/*
 * Fills the current template module's image slots with the pictures passed in "file_path", exports
 * the video on a background thread, and reports the outcome on the UI thread. Slots and pictures
 * pair up by index, and extras on either side are left as they are. The result comes back through
 * runOnUiThread, which skips the UI work if the activity has been destroyed by then.
 */
package com.jk.ai.bbphotoalbum.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.LSOUISource;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.dialog.SaveDialog2;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexModule;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Makes the album video: the pictures the picker hands over ("file_path") fill the slots of the
 * album template in LSOUISource, in order, and the video is saved among the user's works, which
 * the file library lists.
 */
public class AlbumVideoActivity extends BaseActivity {

    private TextView txt_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_album_video);
        txt_state = findViewById(R.id.txt_state);
    }

    @Override
    public void initView() {
        LSOUISource source = LSOUISource.getInstance(this);
        setTitle(source.data.getName());
        List<LocalMedia> pictures = getIntent().getParcelableArrayListExtra("file_path");
        // With no pictures to put in the slots, it shows a toast and closes.
        if (pictures == null || pictures.isEmpty()) {
            ToastUtils.showToast("请选择图片");
            finish();
            return;
        }
        final LSOAexModule module = source.mLsoAexModule;
        List<LSOAexImage> slots = module.getAexImageList();
        // Pairs by index up to the shorter list: with 5 slots and 3 pictures, slots 3 and 4 keep
        // their current paths.
        for (int i = 0; i < slots.size() && i < pictures.size(); i++) {
            slots.get(i).updatePath(pictures.get(i).getPath());
        }
        // The file name includes the current time in milliseconds.
        final String outPath = FileUtils.getFileName(this, FufeiCommonDataUtil.getUserId(this) + "_IDPhoto",
                "" + System.currentTimeMillis());
        // The loading view is shown before the thread starts and hidden only in the UI callback.
        showLoading("相册生成中...", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean made = true;
                try {
                    module.export(outPath);
                } catch (IOException e) {
                    // A failed export removes any partial output file.
                    new File(outPath).delete();
                    made = false;
                }
                // Copied into a final local so that the inner Runnable can read it.
                final boolean saved = made;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the UI work if the activity was destroyed during the export.
                        if (!isDestroyed()) {
                            hideLoading();
                            done(saved);
                        }
                    }
                });
            }
        }).start();
    }

    /** As the other video saves: the saved dialog leads to the file library or back home. */
    private void done(boolean saved) {
        txt_state.setText(saved ? "相册已保存到文件库" : "相册生成失败");
        // On failure, the state text and a toast are the only report.
        if (!saved) {
            ToastUtils.showToast("相册生成失败，请重试！");
            return;
        }
        SaveDialog2 dialog = new SaveDialog2(this);
        // Both choices call notFinishActivity with HomeActivity2, and only onFile then opens the
        // file library.
        dialog.setOnItemClick(new SaveDialog2.OnItemClick() {
            @Override
            public void onShare() {
                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
            }

            @Override
            public void onFile() {
                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                ActivityUtil.intentActivity(AlbumVideoActivity.this, FileLibraryActivity.class);
            }
        });
    }

    @Override
    public void onKeyDown() {
        // Back leaves through the base class's back animation.
        backAnimActivity();
    }
}
