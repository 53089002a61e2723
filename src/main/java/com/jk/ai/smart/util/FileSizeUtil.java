/*
 * Formats a file's byte count as text, choosing B, KB, MB or GB by size with two decimals above
 * bytes.
 */
package com.jk.ai.smart.util;

import java.util.Locale;

/**
 * 文件大小的可读文字。
 */
public class FileSizeUtil {

    /**
     * 如 "512B"、"12.35KB"、"1.20MB"。
     */
    public static String getAutoFileOrFilesSize(String path) {
        long size = FileUtils.getFileSize(path);
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 12650 bytes gives 12650 / 1024.0 = 12.353..., which prints as
            // "12.35KB".
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
