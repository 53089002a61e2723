/*
 * Decodes a Base64 string and writes the raw bytes to a file, creating missing parent folders
 * first.
 */
package com.jk.ai.smart.util;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把接口返回的 Base64 图片写成文件。
 */
public class FileCopyUtil {

    /**
     * 解码 base64 写入 file，父目录不存在时先创建。
     */
    public static void base64ToFile(String base64, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            // A write failure is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
