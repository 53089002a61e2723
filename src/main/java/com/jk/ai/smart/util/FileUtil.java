package com.jk.ai.smart.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import com.jess.baselibrary.utils.ContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类：应用的存储目录、图片写盘、复制、分享与贴纸图片。
 * 所有文件都放在外部存储根目录下的 smart/ 中：basePath 放中间结果，baseEraPath 放消除笔的结果，
 * 用户保存的作品放在 "用户id_IDPhoto" 目录（见 FileUtils.getNewFile），文件库扫描的就是这个目录。
 */
public class FileUtil {

    /** 应用在外部存储中的根目录；用户作品在 ROOT + 用户id + "_IDPhoto" 中 */
    public static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/smart/";
    /** 处理过程中的图片（抠图结果、压缩、裁剪等） */
    public static final String basePath = ROOT + "cache/";
    /** 消除笔的遮罩与结果 */
    public static final String baseEraPath = ROOT + "erasure/";

    /**
     * Last name handed out by newName. It is shared by every caller and only grows.
     */
    private static long lastName;

    /**
     * 按当前毫秒生成的文件名，同一毫秒内多次调用也不会重复。
     */
    static synchronized String newName() {
        // If two calls fall in the same millisecond 1000, the first gets 1000 and the second
        // max(1000, 1001) = 1001. Names keep rising even if the clock goes back. synchronized
        // keeps two threads from reading the same lastName.
        lastName = Math.max(System.currentTimeMillis(), lastName + 1);
        return String.valueOf(lastName);
    }

    public static void createAllDir() {
        // mkdirs creates both folders with any missing parents, and does nothing if they already
        // exist.
        new File(basePath).mkdirs();
        new File(baseEraPath).mkdirs();
    }

    /**
     * 按给定格式写出 bitmap，父目录不存在时先创建。成功返回绝对路径，失败返回 null。
     */
    static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 only affects JPEG, because PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers that need the path must handle null here.
            return null;
        }
    }

    /**
     * The path returned by save is dropped, as it is in SavaImageJPEG.
     */
    public static void SavaImage(Bitmap bitmap, File file) {
        save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    public static void SavaImageJPEG(Bitmap bitmap, File file) {
        save(bitmap, file, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存到当前用户的作品目录（相册与文件库可见），返回路径。
     */
    public static String SaveImage(Activity activity, Bitmap bitmap) {
        // Delegates to FileUtils.saveImage, which finds the current user's folder through the app
        // context rather than the given activity.
        return FileUtils.saveImage(bitmap);
    }

    /**
     * 保存到应用私有目录 files/inside，返回路径。
     */
    public static String SavaInSideImage(Bitmap bitmap) {
        // The file goes under the app's private files directory, and newName keeps each call's
        // name unique.
        File file = new File(ContextUtils.getContext().getFilesDir(), "inside/" + newName() + ".png");
        return save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    /**
     * 复制文件，目标的父目录不存在时先创建。
     */
    public static void copy(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        // Both streams close automatically, even when the copy fails partway.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the file, and only the len bytes actually read are
            // written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failed copy is only printed, so the caller cannot tell whether the target is
            // complete.
            e.printStackTrace();
        }
    }

    /**
     * 分享单个文件的 ACTION_SEND（mp4 按视频分享，其余按图片），使用 file:// Uri。
     */
    static Intent sendIntent(String path) {
        // 没有 FileProvider：放开虚拟机策略，file:// Uri 才能交给其他应用
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // This grants receivers read access to the stream Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 通过系统选择器分享图片或视频。
     */
    public static void sharePic(Context context, String path) {
        Intent chooser = Intent.createChooser(sendIntent(path), "分享到");
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static Drawable getBitmapFromBitmap(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable getBitmapFromPath(String path, Context context) {
        // decodeFile returns null for a missing or undecodable file.
        return getBitmapFromBitmap(BitmapFactory.decodeFile(path), context);
    }

    /**
     * mirror 为 true 时返回水平翻转后的图片，否则原样返回。
     */
    public static Drawable getBitmapMriFromBtimap(Bitmap bitmap, boolean mirror, Context context) {
        if (mirror) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors the image across the vertical axis, and createBitmap shifts
            // the result back into positive coordinates. The final true enables filtering.
            matrix.postScale(-1, 1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return getBitmapFromBitmap(bitmap, context);
    }

    public static Drawable getBitmapMriFromPath(String path, boolean mirror, Context context) {
        return getBitmapMriFromBtimap(BitmapFactory.decodeFile(path), mirror, context);
    }

    /**
     * 重新选择人脸照片，结果回到 activity 的 onActivityResult(requestCode)。
     * 选图器按自己的压缩设置输出，sizes 中的尺寸不再另外处理。
     */
    public static void selectVideoAndPhoto(Activity activity, int requestCode, int... sizes) {
        // requestCode is passed through so the caller's onActivityResult can recognise the result.
        SelectPicUtil.getInstance().selectPic(activity, requestCode);
    }
}
