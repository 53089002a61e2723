/*
 * Lets the user shrink a picture to a percentage of its file size and then opens the result page.
 * initDataFromIntent takes the picture path from the "file_path" extra. initView shows the
 * picture, loads it through Glide as a Bitmap into sourceBitmap, and prints its pixel size and
 * file size. A click on the save layout checks the path, the entered percentage and sourceBitmap,
 * then compresses and writes a PNG on a new thread. That thread posts message 292 with the output
 * path to myHandler, which dismisses the progress dialog and starts ResultActivity with that path.
 */
package com.jk.ai.smart.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.GlideUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;

/**
 * 压缩图片
 */
public class CompressActivity extends BaseActivity {

    /**
     * Views filled by ButterKnife.bind in onCreate through CompressActivity_ViewBinding; editText
     * holds the percentage the user types.
     */
    @BindView(R.id.et_one)
    EditText editText;
    @BindView(R.id.txt_info)
    TextView txt_Info;
    @BindView(R.id.txt_cancle)
    TextView txt_cancle;
    @BindView(R.id.img)
    ImageView imageView;

    /**
     * Source picture path from the launching intent, used for display, for the size info and as
     * the compression input; the save click checks it for emptiness first.
     */
    private String imagePath;
    /**
     * Decoded picture delivered by Glide in initView; it stays null until onResourceReady runs,
     * and the save click refuses to start while it is null.
     */
    private Bitmap sourceBitmap;
    /**
     * Receives the message the compression thread posts; what 292 carries the saved file path in
     * obj.
     */
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // 292: compression finished, open the result page
            if (msg.what != 292) {
                super.handleMessage(msg);
            } else {
                CompressActivity.this.disDialog();
                // obj is the path string built in onViewClicked, so the cast holds for the 292
                // messages this class sends.
                String filePath = (String) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putString("file_path", filePath);
                // Passes the new file under the same "file_path" key this activity reads its own
                // input from.
                ActivityUtil.intentActivity(CompressActivity.this, ResultActivity.class, bundle);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_compress);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle(R.string.compress_photo);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(CompressActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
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

        // Shows the picture right away; the Glide request below replaces the view's content with
        // the decoded Bitmap once that is ready.
        GlideUtils.showImageView(this, null, imagePath, imageView);


        // A second load, as a raw Bitmap, so the compression code gets pixels rather than a
        // drawable and the save click has something to check against null.
        Glide.with(this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                sourceBitmap=resource;
                imageView.setImageBitmap(sourceBitmap);
            }
        });


        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header: no pixels are allocated, just outWidth and outHeight are
        // filled, and both are -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;

        // With a 1080x1920 picture whose size divided by 1024 is 400, this shows "尺寸1080X1920PX
        // 大小400Kb".
        txt_Info.setText("图片信息:" + " "+"尺寸"+width + "X" + height + "PX  "+"大小"+FileUtils.getFileSize(imagePath) / 1024 + "Kb");
        // Only under that package name does the start button get the blue rounded background;
        // otherwise it keeps the layout's own.
        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")){
            txt_cancle.setBackground(getResources().getDrawable(R.drawable.shape_blue_cor25));
        }
        txt_cancle.setText("开始处理");
    }

    /**
     * The back key asks for confirmation; only the confirm button leaves through backAnimActivity,
     * cancel keeps the screen open.
     */
    @Override
    public void onKeyDown() {
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                backAnimActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() returns null when the intent carries no extras, so a launch without a bundle
        // fails here; a missing "file_path" key gives a null path.
        imagePath = getIntent().getExtras().getString("file_path");

    }


    @OnClick({R.id.layout_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_save) {
            // Checks run in order: path, empty entry, range, decoded bitmap; each failure shows a
            // toast and returns before the progress dialog appears.
            if (Utils.isEmpty(imagePath)) {
                ToastUtils.showToast("未检测到图片！");
                return;
            }
            if (Utils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast("请输入压缩比例!");
                return;
            }
            try {
                // Values above 100 are rejected; text that is not an integer, such as "abc" or
                // "50.5", throws NumberFormatException and gets the same toast.
                if (Integer.valueOf(editText.getText().toString().trim())>100){
                    ToastUtils.showToast("比例最大是100!");
                    return;
                }

            }catch (NumberFormatException e){
                ToastUtils.showToast("比例最大是100!");
                e.printStackTrace();
                return;

            }

            // sourceBitmap is null until Glide has delivered the picture, or when it could not.
            if (sourceBitmap == null) {
                ToastUtils.showToast("未检测到图片！");
                return;
            }
            // Copied into finals so the worker thread works on fixed values even if the fields are
            // reassigned meanwhile.
            final Bitmap bitmap = sourceBitmap;
            final double fileSize = FileUtils.getFileSize(imagePath) / 1024;
            // Parses the same text again; the check above already proved it is an integer no
            // greater than 100.
            final double ratio = Integer.valueOf(editText.getText().toString().trim());

            String currentTime = String.valueOf(System.currentTimeMillis());
            // The file name is the current millisecond count, so saves made in different
            // milliseconds get different PNG names under FileUtil.basePath.
            final String path = FileUtil.basePath + currentTime + ".png";
            // Dismissed by myHandler when message 292 arrives.
            showDialog("处理中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The target passed on is fileSize scaled by the percentage: fileSize 400 and
                    // ratio 50 give 400*50/100 = 200.
                    Bitmap compressed = BitmapUtils.compressBitmap(bitmap, fileSize*(ratio*1.0)/100);
                    FileUtils.saveImage2(compressed, path);
                    // Hands the output path back to myHandler, which opens the result page.
                    Message message=new Message();
                    message.what=292;
                    message.obj=path;
                    myHandler.sendMessage(message);

                }
            }).start();


        }
    }
}
