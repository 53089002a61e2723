/*
 * Builds the template choices for the jigsaw screen as three groups, one per aspect ratio. Each
 * group holds one entry per template that TemplateUtils offers for the photo count.
 */
package com.jk.ai.smart.util;

import com.jk.ai.smart.model.bean.JigSawTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图页底部的模板列表：按画面比例 1:1、3:4、4:3 依次分成三组（对应页面上的三个比例标签），
 * 每组列出该图片数的全部模板，code 为模板序号，scale 为该组的宽高比。
 */
public class JigSawUtils {

    private static final float[] SCALES = {1f, 3f / 4f, 4f / 3f};

    public static List<JigSawTitleBean> parseItemList(int count) {
        List<JigSawTitleBean> list = new ArrayList<>();
        int templates = TemplateUtils.getCount(TemplateUtils.getJigsawType(count));
        // The order of SCALES sets the group order. With count 4, TemplateUtils gives 5 templates,
        // so the list has 15 entries, with codes 0 to 4 repeated for each ratio.
        for (float scale : SCALES) {
            for (int i = 0; i < templates; i++) {
                list.add(new JigSawTitleBean(i, scale));
            }
        }
        return list;
    }
}
