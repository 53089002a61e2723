/*
 * Lets the user resize an image to a new pixel width or height, saves the result as a JPEG and
 * opens ResultActivity with its path. The source path arrives through the intent in
 * initDataFromIntent. initView then reads the image's original dimensions, and these cap what the
 * two input fields accept. The width and height fields lock each other, so normally only one is
 * filled, and on save the missing side is derived from the image's aspect ratio. The scaling
 * itself is done by big, and both the title-bar back button and the back key ask for confirmation
 * through the same dialog.
 */
package com.jk.ai.smart.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.GlideUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;

public class ChangeSizeActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView imageView;
    private String imagePath;
    @BindView(R.id.et_one)
    EditText ed_One;

    @BindView(R.id.txt_info)
    TextView txt_Info;
    @BindView(R.id.txt_cancle)
    TextView txt_cancle;

    @BindView(R.id.et_two)
    EditText ed_Two;
    /**
     * Original pixel dimensions, read from the file header in initView; they are the upper limits
     * for the typed values.
     */
    private int height;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_change_size);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {

        setTitle(R.string.change_size);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(ChangeSizeActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                        .setItemClickListener(new ShowDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                backAnimActivity();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        // Relies on imagePath having been set by initDataFromIntent.
        GlideUtils.showImageView(this, null, imagePath, imageView);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        height = options.outHeight;
        width = options.outWidth;
        txt_Info.setText("图片信息: 尺寸" + width + "X" + height + "PX  大小" + FileUtils.getFileSize(imagePath) / 1024L + "Kb");
        ed_One.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filling this field disables the height field, so the user enters either a width
                // or a height; clearing it enables the other field again.
                if (!TextUtils.isEmpty(ed_One.getText().toString().trim())) {
                    ed_Two.setEnabled(false);
                } else {
                    ed_Two.setEnabled(true);
                }
                // An empty entry is left alone. Otherwise the entry is clamped to the original
                // width: with width 800, typing 1000 becomes 800. The length check runs first, so
                // an overlong string is replaced without being parsed. Setting the text fires this
                // watcher again, but 800 then passes both checks, so the recursion stops.
                if (Utils.isEmpty(s.toString())) {
                    return;
                } else if (s.length() > String.valueOf(width).length() ||
                        Integer.valueOf(s.toString()) > width) {
                    ed_One.setText(width + "");
                    // Puts the cursor back at the end after the text is replaced.
                    ed_One.setSelection(ed_One.getText().toString().length());
                }
            }
        });
        ed_Two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the width watcher for height: it locks the width field and clamps the
                // entry to the original height.
                if (!TextUtils.isEmpty(ed_Two.getText().toString().trim())) {
                    ed_One.setEnabled(false);
                } else {
                    ed_One.setEnabled(true);
                }
                if (Utils.isEmpty(s.toString())) {
                    return;
                } else if ((s.length() > String.valueOf(height).length()) ||
                        Integer.valueOf(s.toString()) > height) {
                    ed_Two.setText(height + "");
                    ed_Two.setSelection(ed_Two.getText().toString().length());
                }
            }
        });

        // The blue rounded background is applied only under one specific package name, while the
        // label is set in every case.
        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
            txt_cancle.setBackground(getResources().getDrawable(R.drawable.shape_blue_cor25));
        }
        txt_cancle.setText("开始处理");
    }

    @Override
    public void onKeyDown() {
        // The back key shows the same discard confirmation as the title bar's left button, and
        // only confirming leaves the screen.
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        backAnimActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R.id.layout_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_save) {
            if (Utils.isEmpty(imagePath)) {
                ToastUtils.showToast("未检测到图片!");
                return;
            }
            // At least one dimension is required, so the click is rejected before any loading when
            // both fields are empty.
            if (Utils.isEmpty(ed_One.getText().toString().trim()) && Utils.isEmpty(ed_Two.getText().toString().trim())) {
                ToastUtils.showToast("图片尺寸至少输入一个!");
                return;
            }
            // Glide decodes the bitmap asynchronously, and the resizing and saving happen in its
            // callback.
            Glide.with(this)
                    .asBitmap()
                    .load(imagePath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap;
                            // When both fields are filled they are used as given, which can change
                            // the aspect ratio.
                            if (!"".equals(ed_One.getText().toString().trim()) && !"".equals(ed_Two.getText().toString().trim())) {
                                bitmap = big(resource, Float.valueOf(ed_One.getText().toString()), Float.valueOf(ed_Two.getText().toString()));
                            } else if ("".equals(ed_Two.getText().toString().trim())) {
                                // Only a width is given, so the height keeps the loaded bitmap's
                                // ratio: a 1000x500 bitmap with width 400 gets height 400*500/1000
                                // = 200.
                                float toHeight = Float.valueOf(ed_One.getText().toString()) * resource.getHeight() / resource.getWidth();
                                bitmap = big(resource, Float.valueOf(ed_One.getText().toString()), toHeight);
                            } else {
                                // Only a height is given, so width = height * w / h: a 1000x500
                                // bitmap with height 100 gets width 200.
                                float toWidth = Float.valueOf(ed_Two.getText().toString()) * resource.getWidth() / resource.getHeight();
                                bitmap = big(resource, toWidth, Float.valueOf(ed_Two.getText().toString()));
                            }
                            // big returns null when scaling fails, and in that case nothing is
                            // saved or opened.
                            if (Utils.isEmpty(bitmap)) return;
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            // The file name is the current time in milliseconds, placed under
                            // FileUtil.basePath.
                            String savePath = FileUtil.basePath + timestamp + ".jpg";
                            FileUtils.saveImage2(bitmap, savePath);
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", savePath);
                            ActivityUtil.intentActivity(ChangeSizeActivity.this, ResultActivity.class, bundle);
                        }
                    });
        }
    }

    /**
     * Scales bitmap to toWidth x toHidth by computing separate x and y factors and applying them
     * through a Matrix with filtering on; 1000x500 to 400x200 gives factors 0.4 and 0.4. A zero
     * size gives a zero factor, which createBitmap rejects. The exception is caught, a toast asks
     * for valid dimensions, and null is returned.
     */
    public static Bitmap big(Bitmap bitmap, float toWidth, float toHidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = toWidth / width;
        float scaleHeight = toHidth / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception exception) {
            ToastUtils.showToast("请输入正确的图像宽高");
            exception.printStackTrace();
        }
        return newBitmap;
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // Reads the source path from the "file_path" extra; initView and onViewClicked both depend
        // on it.
        imagePath = getIntent().getExtras().getString("file_path");
    }
}
