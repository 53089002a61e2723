package com.jess.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Files of downloaded templates and greetings: cache folders, lookups and removal.
 */
public class FileKit {

    /** Folder under the app's cache (external when there is one) named by sub, e.g. "/respects"; made if missing. */
    public static String getAssetsCachePath(Context context, String sub) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, sub);
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Name of the first file in the folder that is a picture (image true) or the layer description
     * (.json, image false); "" when there is none.
     */
    public static String filterFileType(File dir, boolean image) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean isImage = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp");
                if (file.isFile() && (image ? isImage : name.endsWith(".json"))) {
                    return file.getName();
                }
            }
        }
        return "";
    }

    /** The picture at path, or null when it cannot be decoded. */
    public static Bitmap iconBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
