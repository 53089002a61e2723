/*
 * Keeps a gallery of saved face photos in an app-private face folder for the face-swap flow.
 * initView first copies the incoming photo into that folder under a millisecond-timestamp name. It
 * then loads the folder into the faces list and shows it as a three-column grid. Tapping a cell
 * sends that file back to ChangeFaceActivity with the same video flag and template id it arrived
 * with, and closes this page. A long press asks for confirmation, then deletes the file from disk
 * and from the list.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 人脸管理（换脸选图页以 "photo_face_manager" 打开，extras 同 ChangeFaceActivity："photo_url"、
 * "photo_or_video"、"photo_templateId"）：把刚选的人脸存入应用私有目录 face/，列出存过的人脸，
 * 新的在前。点击一张用它换脸，长按删除。
 */
public class FaceManagerActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; delete removes from it before notifying, so the grid and this
     * list stay the same length.
     */
    private final List<File> faces = new ArrayList<>();
    private File faceDir;
    private String photoUrl, templateId;
    private boolean isVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_face_manager);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initDataFromIntent() {
        // initView uses the path to decide whether to save a new face, and use passes the flag and
        // template id on unchanged.
        photoUrl = getIntent().getStringExtra("photo_url");
        isVideo = getIntent().getBooleanExtra("photo_or_video", false);
        templateId = getIntent().getStringExtra("photo_templateId");
    }

    @Override
    public void initView() {
        setTitle("人脸管理");
        faceDir = new File(getFilesDir(), "face");
        // Nothing is copied when the extra is missing or the path no longer exists, so opening
        // without a photo just lists the saved faces.
        if (!Utils.isEmpty(photoUrl) && new File(photoUrl).exists()) {
            FileUtil.copy(photoUrl, new File(faceDir, System.currentTimeMillis() + ".jpg").getPath());
        }
        File[] files = faceDir.listFiles();
        if (files != null) {
            faces.addAll(Arrays.asList(files));
            // Files compare by path, and timestamp names with the same number of digits sort the
            // same as their numbers, so reverse order puts the newest save first; for example a
            // name ending 2000.jpg comes before one ending 1000.jpg.
            Collections.sort(faces, Collections.reverseOrder());
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(FaceManagerActivity.this);
                int pad = ScreenUtils.dip2px(FaceManagerActivity.this, 5);
                image.setPadding(pad, pad, pad, pad);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each row is a third of the grid width tall; for example a width of 1080 px gives
                // 360 px rows. Before the grid is measured its width is 0, so a 110 dp fallback is
                // used instead.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.getWidth() > 0 ? parent.getWidth() / 3 : ScreenUtils.dip2px(FaceManagerActivity.this, 110)));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final File face = faces.get(position);
                // The click and long-press listeners are set again on every bind, so a recycled
                // cell acts on the file it currently shows.
                Glide.with(FaceManagerActivity.this).load(face).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        use(face);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        delete(face);
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return faces.size();
            }
        });
    }

    private void use(File face) {
        Bundle bundle = new Bundle();
        bundle.putString("photo_url", face.getPath());
        bundle.putBoolean("photo_or_video", isVideo);
        bundle.putString("photo_templateId", templateId);
        ActivityUtil.intentActivity(this, ChangeFaceActivity.class, bundle);
        // Finishing here hands control to ChangeFaceActivity with the chosen path, instead of
        // leaving this grid on the back stack.
        finish();
    }

    private void delete(final File face) {
        new ShowDialog(this, "提示", "确定删除这张人脸吗?", "删除", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // The entry is removed by equality using the same File object taken from
                        // faces, and then the whole grid is redrawn.
                        face.delete();
                        faces.remove(face);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
