/*
 * Converts an image to the format chosen in a radio group (JPEG, PNG, WEBP or BMP), writes it
 * under FileUtil.basePath, and opens ResultActivity with the new path, the flag file_is_change and
 * the extension. The path comes in through initDataFromIntent, and the image is decoded in full
 * only when the user saves. The three compressed formats go through saveImage, which uses
 * Bitmap.compress. BMP is built by hand: addBMP_RGB produces the pixel rows, addBMPImageHeader and
 * addBMPImageInfosHeader produce the two headers, and onViewClicked joins them into one buffer.
 * Both ways of leaving go through a discard confirmation dialog.
 */
package com.jk.ai.smart.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.GlideUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChangeStyleActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView imageView;

    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;

    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.rb_four)
    RadioButton rb_four;

    @BindView(R.id.txt_cancle)
    TextView txt_cancle;

    private String imagePath;

    /**
     * The checked button decides the output format in onViewClicked and, separately, the file
     * extension in saveImage.
     */
    @BindView(R.id.rg_index)
    RadioGroup group;
    private String jwt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_change_style);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so it reflects the latest stored value.
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
    }

    @Override
    public void initView() {


        setTitle(R.string.change_style);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming discards the edit and leaves; the other button only closes the
                // dialog.
                new ShowDialog(ChangeStyleActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "继续")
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

        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
            txt_cancle.setBackground(getResources().getDrawable(R.drawable.shape_blue_cor25));
        }
        txt_cancle.setText("立即处理");
    }

    @Override
    public void onKeyDown() {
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

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        imagePath = getIntent().getExtras().getString("file_path");
    }

    // BMP stores rows bottom-up as BGR triples
    private byte[] addBMP_RGB(int[] buff, int w, int h) {
        // Expects buff to hold w*h ARGB ints in top-down rows, as getPixels fills it. Output is 3
        // bytes per pixel, with alpha dropped, and each row padded to a multiple of 4 bytes.
        int pixelCount = buff.length;

        System.out.println(buff.length);
        // Sizes the array as padded row length times h; with w=3, the 9 row bytes are padded to
        // 12.
        byte[] datas = new byte[(w * 3 + 3) / 4 * 4 * h];
        int k = 0;
        // i starts at the last pixel of the bottom row and steps back one row per pass, stopping
        // once fewer than w indices remain. For w=2, h=2: i=3 copies pixels 2..3, i=1 copies
        // pixels 0..1, and then i=-1 ends the loop.
        for (int i = pixelCount - 1; i >= w - 1; i -= w) {
            int end = i, start = i - w + 1;
            for (int j = start; j <= end; j++) {
                // The low byte of an ARGB int is blue, followed by green and red; each cast keeps
                // only the low 8 bits of its shift.
                datas[k] = (byte) (buff[j] >> 0);
                datas[k + 1] = (byte) (buff[j] >> 8);
                datas[k + 2] = (byte) (buff[j] >> 16);
                k += 3;
            }
            // Rounds k up to the next multiple of 4; the skipped padding bytes stay zero from
            // array creation.
            k = (k + 3) / 4 * 4;
        }
        return datas;
    }

    @OnClick(R.id.layout_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_save) {
            if (Utils.isEmpty(imagePath)) {
                ToastUtils.showToast("未检测到图片！");
                return;
            }
            // Decodes the full image from the file at save time, independent of the preview.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
            Bundle bundle = new Bundle();
            // When no button is checked, no case matches and the click does nothing.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_one:
                    // saveImage picks the extension from the checked button, which in this branch
                    // matches the JPEG format passed in.
                    bundle.putString("file_path", saveImage(bitmap, Bitmap.CompressFormat.JPEG));
                    bundle.putBoolean("file_is_change", true);
                    bundle.putString("file_type", ".jpg");
                    ActivityUtil.intentActivity(ChangeStyleActivity.this, ResultActivity.class, bundle);
                    break;
                case R.id.rb_two:
                    bundle.putString("file_path", saveImage(bitmap, Bitmap.CompressFormat.PNG));
                    bundle.putBoolean("file_is_change", true);
                    bundle.putString("file_type", ".png");
                    ActivityUtil.intentActivity(ChangeStyleActivity.this, ResultActivity.class, bundle);
                    break;
                case R.id.rb_three:
                    bundle.putString("file_path", saveImage(bitmap, Bitmap.CompressFormat.WEBP));
                    bundle.putBoolean("file_is_change", true);
                    bundle.putString("file_type", ".webp");
                    ActivityUtil.intentActivity(ChangeStyleActivity.this, ResultActivity.class, bundle);
                    break;
                case R.id.rb_four:
                    // Buffer layout puts the 14-byte file header at 0, the 40-byte info header at
                    // 14 and pixels at 54. E.g. a 2x2 image has 16 pixel bytes (rows of 6 padded to
                    // 8) in a 70-byte buffer.
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    int[] datas_rgb = new int[w * h];
                    // getPixels fills top-down rows of ARGB ints with stride w, the layout
                    // addBMP_RGB expects.
                    bitmap.getPixels(datas_rgb, 0, w, 0, 0, w, h);
                    byte[] rgb_BMP = addBMP_RGB(datas_rgb, w, h);
                    // Receives the whole file length, pixel data plus the 54 header bytes.
                    byte[] headerBMP = addBMPImageHeader(rgb_BMP.length + 54);
                    // Width and height go in as given, and a positive height marks the rows as
                    // stored bottom-up, which matches the order addBMP_RGB writes.
                    byte[] infosBmp = addBMPImageInfosHeader(w, h);
                    // Laid out as file header, then info header, then pixels; the offsets 14 and
                    // 54 follow from the header sizes of 14 and 40 bytes.
                    byte[] buffer = new byte[rgb_BMP.length + 54];
                    System.arraycopy(headerBMP, 0, buffer, 0, headerBMP.length);
                    System.arraycopy(infosBmp, 0, buffer, 14, infosBmp.length);
                    System.arraycopy(rgb_BMP, 0, buffer, 54, rgb_BMP.length);
                    long timestamp = System.currentTimeMillis();
                    try {
                        String savePath = FileUtil.basePath + timestamp + ".bmp";
                        FileOutputStream fos = new FileOutputStream(savePath);
                        fos.write(buffer);
                        fos.close();
                        bundle.putString("file_path", savePath);
                        bundle.putBoolean("file_is_change", true);
                        bundle.putString("file_type", ".bmp");
                        ActivityUtil.intentActivity(ChangeStyleActivity.this, ResultActivity.class, bundle);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("保存失败，请重试！");
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("保存失败，请重试！");
                    }
                    break;
            }
        }
    }

    /**
     * Writes bitmap at quality 100 to a time-named file under FileUtil.basePath and returns its
     * absolute path, or null when opening or writing fails. The extension comes from the checked
     * button, with .webp as the default, and not from format.
     */
    public String saveImage(Bitmap bitmap, Bitmap.CompressFormat format) {
        File appDir = new File(FileUtil.basePath);
        String fileName = "";
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_one:
                fileName = System.currentTimeMillis() + ".jpg";
                break;
            case R.id.rb_two:
                fileName = System.currentTimeMillis() + ".png";
                break;
            default:
                fileName = System.currentTimeMillis() + ".webp";
                break;
        }
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // compress encodes the bitmap into the stream; for lossless PNG the quality value is
            // ignored.
            bitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the 14-byte BMP file header: the "BM" signature, the whole file size as a
     * little-endian int, two zero reserved fields and the pixel offset 54. A size of 70 is stored
     * as 0x46, 0, 0, 0.
     */
    private byte[] addBMPImageHeader(int size) {
        byte[] buffer = new byte[14];
        buffer[0] = 0x42;
        buffer[1] = 0x4D;
        buffer[2] = (byte) (size >> 0);
        buffer[3] = (byte) (size >> 8);
        buffer[4] = (byte) (size >> 16);
        buffer[5] = (byte) (size >> 24);//4 bfSize 图像大小
        buffer[6] = 0x0;    //6 bfReserved1 保留
        buffer[7] = 0x0;
        buffer[8] = 0x0;    //8 bfReserved2 保留
        buffer[9] = 0x0;
        buffer[10] = 0x36;  //10 bfOffBits 偏移量
        buffer[11] = 0x0;
        buffer[12] = 0x0;
        buffer[13] = 0x0;
        return buffer;
    }


    /**
     * Builds the 40-byte info header with little-endian width and height, one plane, 24 bits per
     * pixel and no compression. The image size stays 0, which the format allows for uncompressed
     * data, and both color counts stay 0. For example, w=300 is stored as 0x2C, 0x01, 0, 0.
     */
    private byte[] addBMPImageInfosHeader(int w, int h) {
        byte[] buffer = new byte[40];
        buffer[0] = 40;         //14 biSize 信息头大小
        buffer[1] = 0x0;
        buffer[2] = 0x0;
        buffer[3] = 0x0;
        buffer[4] = (byte) (w >> 0);         //18 biWidth 图像宽
        buffer[5] = (byte) (w >> 8);
        buffer[6] = (byte) (w >> 16);
        buffer[7] = (byte) (w >> 24);

        buffer[8] = (byte) (h >> 0);         //22 biHeight  图像高
        buffer[9] = (byte) (h >> 8);
        buffer[10] = (byte) (h >> 16);
        buffer[11] = (byte) (h >> 24);

        buffer[12] = 0x1;   //biPlanes 色板数
        buffer[13] = 0x0;
        buffer[14] = 0x18;  //biBitCount 24位真彩色
        buffer[15] = 0x0;

        buffer[16] = 0x0;    //biCompression 压缩类型
        buffer[17] = 0x0;
        buffer[18] = 0x0;
        buffer[19] = 0x0;

        buffer[20] = 0x0;   //biSizImage 图像大小（图像中像素数据所占用的字节数）
        buffer[21] = 0x0;
        buffer[22] = 0x0;
        buffer[23] = 0x0;

        buffer[24] = (byte) 0xE0;//biXPelsPerMeter  水平分辨率 dpm
        buffer[25] = 0x01;
        buffer[26] = 0x0;
        buffer[27] = 0x0;

        buffer[28] = 0x02;//biYPelsPerMeter   垂直分辨率/dpm
        buffer[29] = 0x03;
        buffer[30] = 0x0;
        buffer[31] = 0x0;

        buffer[32] = 0x0;    //biClrUsed 实际使用颜色数量
        buffer[33] = 0x0;
        buffer[34] = 0x0;
        buffer[35] = 0x0;

        buffer[36] = 0x0;    //biClrImportant 重要颜色数
        buffer[37] = 0x0;
        buffer[38] = 0x0;
        buffer[39] = 0x0;

        return buffer;
    }
}
