/*
 * Builds jigsaw layouts as lists of cells in fractional coordinates. getJigsawType maps a photo
 * count to a type, and getCount gives the number of layouts for that type. getEntity builds the
 * chosen layout with split and grid. The last chosen position is stored in a static field and
 * reused on later calls.
 */
package com.jk.ai.smart.util;

import android.content.Context;

import com.jk.ai.smart.model.bean.JigsawType;
import com.jk.ai.smart.model.bean.TemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图模板。每个模板是一组格子（TemplateEntity.Area，相对拼图区域的比例坐标 0~1），第 i 格放第 i 张图。
 * 1 张图只有一个模板；2~9 张图有 5 个：网格、上下排列、左右排列、上方大图、左侧大图。
 */
public class TemplateUtils {

    /** 大图所占的比例 */
    private static final float BIG = 0.6f;

    /**
     * This field is shared by all callers and all types, and a negative position reuses it.
     */
    private static int lastPosition;

    public static JigsawType getJigsawType(int count) {
        // The count is clamped to 1..9 and used as an index in JigsawType's declaration order, so
        // 0 maps like 1 and 12 maps like 9.
        return JigsawType.values()[Math.max(1, Math.min(9, count)) - 1];
    }

    /** 该图片数可用的模板个数 */
    public static int getCount(JigsawType type) {
        return type == JigsawType.ONE_PHOTO ? 1 : 5;
    }

    /**
     * 第 position 个模板；position 小于 0 时沿用上次的模板，超出范围时取最后一个。
     */
    public static TemplateEntity getEntity(Context context, JigsawType type, int position) {
        if (position >= 0) {
            lastPosition = position;
        }
        // n is the number of photos, which is also the number of cells to build.
        int n = type.ordinal() + 1;
        List<TemplateEntity.Area> cells = new ArrayList<>();
        // ONE_PHOTO always takes case 0, and a position of 7 with 5 templates becomes 4, the
        // default case.
        switch (Math.min(lastPosition, getCount(type) - 1)) {
            case 0:
                grid(cells, n, 0, 0, 1, 1);
                break;
            case 1:
                split(cells, n, 0, 0, 1, 1, false);
                break;
            case 2:
                split(cells, n, 0, 0, 1, 1, true);
                break;
            case 3:
                // For n=3 the big cell is (0, 0, 1, 0.6), and the bottom strip is split into (0,
                // 0.6, 0.5, 1) and (0.5, 0.6, 1, 1).
                cells.add(new TemplateEntity.Area(0, 0, 1, BIG));
                split(cells, n - 1, 0, BIG, 1, 1, true);
                break;
            default:
                cells.add(new TemplateEntity.Area(0, 0, BIG, 1));
                split(cells, n - 1, BIG, 0, 1, 1, false);
                break;
        }
        return new TemplateEntity(cells);
    }

    /** 把区域等分为 n 格，horizontal 为 true 时左右排列，否则上下排列 */
    private static void split(List<TemplateEntity.Area> cells, int n, float l, float t, float r, float b, boolean horizontal) {
        for (int i = 0; i < n; i++) {
            if (horizontal) {
                // Cells are left, top, right, bottom. horizontal divides the width, and i/n runs
                // in float.
                cells.add(new TemplateEntity.Area(l + (r - l) * i / n, t, l + (r - l) * (i + 1) / n, b));
            } else {
                cells.add(new TemplateEntity.Area(l, t + (b - t) * i / n, r, t + (b - t) * (i + 1) / n));
            }
        }
    }

    /** 近似正方形的网格，最后一行不满时该行的格子平分宽度 */
    private static void grid(List<TemplateEntity.Area> cells, int n, float l, float t, float r, float b) {
        // For n=5, cols = ceil(sqrt 5) = 3 and rows = ceil(5/3) = 2. Row 0 gets 3 cells of width
        // 1/3 and row 1 gets 2 cells of width 1/2.
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (int) Math.ceil(n / (float) cols);
        for (int row = 0; row < rows; row++) {
            // This caps the last row at the photos still left to place.
            int inRow = Math.min(cols, n - row * cols);
            split(cells, inRow, l, t + (b - t) * row / rows, r, t + (b - t) * (row + 1) / rows, true);
        }
    }
}
