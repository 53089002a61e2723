package com.jess.picture.lib.tools;

import com.jess.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Helpers for reading the picture selector's answer.
 */
public final class PictureUtils {
    /** The file path of the first picked item, or "" when nothing was picked. */
    public static String parsePath(List<LocalMedia> list) {
        return list == null || list.isEmpty() ? "" : list.get(0).getPath();
    }
}
