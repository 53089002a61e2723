/*
 * Resolves per-user folders under FileUtil.ROOT and saves or copies images into them.
 * FileUtil.newName provides the timestamp file names and FileUtil.save does the writing. The
 * private file helper creates each folder before returning a File inside it, so callers can write
 * at once.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.jess.baselibrary.utils.ContextUtils;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

/**
 * 作品保存：每个用户的作品放在 FileUtil.ROOT 下的 "用户id_IDPhoto" 目录（文件库扫描这里），
 * 文件名为时间戳。写盘本身由 FileUtil 完成。
 */
public class FileUtils {

    /** 作品目录 folder 中的文件 name，目录不存在时先创建 */
    private static File file(String folder, String name) {
        File dir = new File(FileUtil.ROOT + folder);
        // mkdirs is called on every lookup, so the folder exists even if the user deleted it.
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * 作品目录 folder 中名为 name 的 png 文件。
     */
    public static File getNewFile(Context context, String folder, String name) {
        return file(folder, name + ".png");
    }

    /**
     * 作品目录 folder 中名为 name 的 mp4 视频路径（下载保存视频用）。
     */
    public static String getFileName(Context context, String folder, String name) {
        return file(folder, name + ".mp4").getAbsolutePath();
    }

    /**
     * 以 png 保存到 userId 的作品目录，返回路径。
     */
    public static String savePhoto(Context context, String userId, Bitmap bitmap) {
        // The folder is userId + "_IDPhoto", for example "42_IDPhoto".
        File file = getNewFile(context, userId + "_IDPhoto", FileUtil.newName());
        return FileUtil.save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    /**
     * 以 jpg 保存到 userId 的作品目录（证件照），返回路径。
     */
    public static String savePhotoCompress(Context context, String userId, Bitmap bitmap) {
        return FileUtil.save(bitmap, file(userId + "_IDPhoto", FileUtil.newName() + ".jpg"),
                Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存到当前登录用户的作品目录，返回路径。
     */
    public static String saveImage(Bitmap bitmap) {
        Context context = ContextUtils.getContext();
        // The user id comes from FufeiCommonDataUtil using the app-wide context, so no caller
        // context is needed.
        return savePhoto(context, FufeiCommonDataUtil.getUserId(context), bitmap);
    }

    /**
     * 写到指定路径：.jpg/.jpeg 为 JPEG，其余为 PNG。
     */
    public static void saveImage2(Bitmap bitmap, String path) {
        String lower = path.toLowerCase();
        // The extension check is done on the lowercased path: "A.JPG" is saved as JPEG, while
        // "x.webp" is saved as PNG.
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        FileUtil.save(bitmap, new File(path), jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
    }

    /**
     * 处理过程中的中间图片，存到应用私有目录，返回路径。
     */
    public static String saveInImage(Bitmap bitmap) {
        return FileUtil.SavaInSideImage(bitmap);
    }

    /**
     * 把 path 复制到当前用户的作品目录，返回新路径。
     */
    public static String copy(Context context, String path) {
        int dot = path.lastIndexOf('.');
        // A dot only counts if it comes after the last slash. "/d/p.jpg" keeps ".jpg", but
        // "/a.b/c" has its dot at 2 before the slash at 4, so it gets ".png".
        String ext = dot > path.lastIndexOf('/') ? path.substring(dot) : ".png";
        File file = file(FufeiCommonDataUtil.getUserId(context) + "_IDPhoto", FileUtil.newName() + ext);
        FileUtil.copy(path, file.getPath());
        // The new path is returned whether or not FileUtil.copy succeeded.
        return file.getAbsolutePath();
    }

    /**
     * 文件字节数，不存在时为 0。
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
