/*
 * Builds the fixed item lists that feed the app's list adapters: home-page feature entries
 * (drawable, title, code), membership privilege rows read from parallel resource arrays,
 * cartoon-style and hairstyle choices, and a reordering of detail data around a chosen position.
 * Every method is static, creates a new list on each call and keeps no state between calls. Some
 * feature entries are left out at run time depending on Utils.changeSpecialAndFace() or
 * Utils.changeSpecial(), so those lists can be shorter than their loop count.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.HairSelectModel;
import com.jk.ai.smart.model.bean.LifememberModel;
import com.jk.ai.smart.model.bean.MainTitleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * des：适配器工具类
 **/
public class AdapterUtil {

    /**
     * 返回首页的相关标题
     *
     * @return
     */
    public static List<MainTitleBean> getMainTitle() {
        // Walks eight fixed slots, and each index picks one entry's icon, title and code. Slots 0
        // and 1 are dropped when Utils.changeSpecialAndFace() is false, because the continue skips
        // the add at the end of the loop. The list therefore holds either 6 or 8 entries, in slot
        // order.
        MainTitleBean itemBean;
        List<MainTitleBean> lists = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            itemBean = new MainTitleBean();
            if (i == 0) {
                itemBean.setDrawable(R.mipmap.icon_costume_clothes);
                itemBean.setTitle("古装的你");
                itemBean.setCode(138);
                if(!Utils.changeSpecialAndFace()){
                    continue;
                }
            } else if (i == 1) {
                itemBean.setDrawable(R.mipmap.icon_sing);
                itemBean.setTitle("照片唱歌");
                itemBean.setCode(145);
                if(!Utils.changeSpecialAndFace()){
                    continue;
                }
            } else if (i == 2) {
                itemBean.setDrawable(R.mipmap.icon_create_pic_bg_main);
                itemBean.setTitle("创意图片");
                itemBean.setCode(151);
            } else if (i == 3) {
                itemBean.setDrawable(R.mipmap.icon_create_video_main);
                itemBean.setTitle("创意视频");
                itemBean.setCode(152);
            } else if (i == 4) {
                itemBean.setDrawable(R.mipmap.icon_auto_clear);
                itemBean.setTitle("图片去污");
                itemBean.setCode(131);
            } else if (i == 5) {
                itemBean.setDrawable(R.mipmap.icon_main_certificate);
                itemBean.setTitle("证件照");
                itemBean.setCode(139);
            } else if (i == 6) {
                itemBean.setDrawable(R.mipmap.icon_main_older_restro);
                itemBean.setTitle("老照片修复");
                itemBean.setCode(140);
            } else if (i == 7) {
                itemBean.setDrawable(R.mipmap.icon_jisaw2);
                itemBean.setTitle("拼图");
                itemBean.setCode(141);
            }
            lists.add(itemBean);
        }
        return lists;
    }



    /**
     * Lifeermember  实体类数据集合   标题与图片间隔的两个适配器，第一个适配器
     *
     * @param context
     * @return
     */
    public static List<LifememberModel> getLifememberFirst(Context context) {
        // Builds one row per entry of the icon TypedArray. The three string arrays are read at the
        // same index, so each must have at least as many items as the icon array, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        LifememberModel itemBean;
        List<LifememberModel> mList = new ArrayList<>();

        TypedArray icons = context.getResources().obtainTypedArray(R.array.lifember_photo_privilege_detail);//图片集合
        String[] text = context.getResources().getStringArray(R.array.lifemeber_txt_privilege_detail);//抬头文字集合
        String[] promit_text = context.getResources().getStringArray(R.array.lifemeber_pro_privilege_detail);//提示文字集合
        String[] main_message = context.getResources().getStringArray(R.array.lifemeber_message_privilege_detail);//解释文字集合
        for (int i = 0; i < icons.length(); i++) {
            itemBean = new LifememberModel();
            // Type 0 is set only on these rows; getLifememberVip leaves the type unset.
            itemBean.setType(0);//设置为第一个适配器
            // getResourceId returns the fallback -1 when a slot holds no resource reference, and
            // getDrawable then throws Resources.NotFoundException. The drawable is loaded through
            // the context from ContextUtils, not through the context argument.
            Drawable drawable = ContextUtils.getContext().getResources().getDrawable(
                    icons.getResourceId(i, -1));
            itemBean.setDrawableId(drawable);
            itemBean.setUser_Message(main_message[i]);
            itemBean.setPro(promit_text[i]);
            itemBean.setUser_Name(text[i]);
            mList.add(itemBean);
        }
        // The TypedArray must be recycled after its last use, so it is released only once the loop
        // has read every resource id.
        icons.recycle();
        return mList;
    }

    /**
     * v2首页   第二个标题
     *
     * @return
     */
    public static List<MainTitleBean> getSecondTitle() {
        // Ten fixed slots. Slot 0 is kept only when Utils.changeSpecialAndFace() is true, slots 1
        // to 5 only when Utils.changeSpecial() is true, and slots 6 to 9 are always added. With
        // both checks false the list holds 4 entries (codes 116, 115, 114, 112); with both true it
        // holds all 10.
        MainTitleBean itemBean;
        List<MainTitleBean> lists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            itemBean = new MainTitleBean();
            if (i == 0) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_hello1);
                itemBean.setTitle("问候图");
                itemBean.setCode(143);
                if(!Utils.changeSpecialAndFace()){
                    continue;
                }
            } else if (i == 1) {
                itemBean.setDrawable(R.mipmap.icon_change_ages);
                itemBean.setTitle("变老变年轻");
                itemBean.setCode(134);
                if(!Utils.changeSpecial()){
                    continue;
                }
            } else if (i == 2) {
                itemBean.setDrawable(R.mipmap.icon_cartoon_main_frg);
                itemBean.setTitle("卡通头像");
                itemBean.setCode(132);
                if(!Utils.changeSpecial()){
                    continue;
                }
            } else if (i == 3) {
                itemBean.setDrawable(R.mipmap.icon_main_sex_change);
                itemBean.setTitle("性别转换");
                itemBean.setCode(133);
                if(!Utils.changeSpecial()){
                    continue;
                }
            } else if (i == 4) {
                itemBean.setDrawable(R.mipmap.icon_sky_change);
                itemBean.setTitle("魔法换天");
                itemBean.setCode(137);
                if(!Utils.changeSpecial()){
                    continue;
                }
            } else if (i == 5) {
                itemBean.setDrawable(R.mipmap.icon_hari_box);
                itemBean.setTitle("百变发型");
                itemBean.setCode(136);
                if(!Utils.changeSpecial()){
                    continue;
                }
            } else if (i == 6) {
                itemBean.setDrawable(R.mipmap.icon_change_size1);
                itemBean.setTitle("修改尺寸");
                itemBean.setCode(116);
            } else if (i == 7) {
                itemBean.setDrawable(R.mipmap.icon_photo_compress1);
                itemBean.setTitle("图片压缩");
                itemBean.setCode(115);
            } else if (i == 8) {
                itemBean.setDrawable(R.mipmap.icon_translate1);
                itemBean.setTitle("格式转换");
                itemBean.setCode(114);
            } else if (i == 9) {
                itemBean.setDrawable(R.mipmap.icon_crop_photo1);
                itemBean.setTitle("裁剪照片");
                itemBean.setCode(112);
            }
            lists.add(itemBean);
        }
        return lists;
    }



    /**
     * 重新排列集合：pos 处的元素放在首位，其后是 pos 之后的元素，最后是 pos 之前的元素
     *
     * @param dataBeans 数据源集合
     * @param pos       该功能对应的坐标
     * @return 返回重新排列的集合
     */
    public static List<CreateNewDetailBean.DataBeanX.DataBean> parseList(List<CreateNewDetailBean.DataBeanX.DataBean> dataBeans,
                                                                         int pos) {
        // Splits the input by index into three buckets and joins them, which rotates the list so
        // that pos comes first. Example: [A, B, C, D, E] with pos 2 gives temp [C], temp_left [D,
        // E] and temp_right [A, B], so the result is [C, D, E, A, B].
        List temp = new ArrayList();//pos 处的元素
        List temp_left = new ArrayList();//pos 之后的元素

        List temp_right = new ArrayList();//pos 之前的元素
        // A list that Utils.isEmpty treats as empty yields an empty result. If pos is negative,
        // every index is greater than it and the order stays unchanged. If pos is at or past the
        // end, every element lands in temp_right and the order also stays unchanged.
        if (!Utils.isEmpty(dataBeans)) {
            Iterator iterator = dataBeans.iterator();
            // i starts at -1 and is incremented before each next(), so it equals the index of the
            // element about to be read. Every branch calls next() exactly once per loop, which
            // keeps i and the iterator in step.
            int i = -1;
            while (iterator.hasNext()) {
                i++;
                if (i == pos) {
                    temp.add(iterator.next());
                    continue;
                }
                if (i > pos) {
                    temp_left.add(iterator.next());
                    continue;
                }
                temp_right.add(iterator.next());
            }
            temp.addAll(temp_left);
            temp.addAll(temp_right);
        }
        // The result is a new list, and the input is only iterated, never modified.
        return temp;
    }

    /**
     * 获取ai卡通集合标题
     *
     * @return
     */
    public static List<AgeShowBean> getEaCartoon() {
        // Builds six style entries whose code is the loop index 0 to 5, with index 0 marked
        // selected so that one style starts chosen. Each entry carries a thumbnail and a
        // comparison drawable. Only indices 0 to 3 get a label through setUrl, and the final else
        // branch covers index 5.
        List<AgeShowBean> mTilteList = new ArrayList<>();
        AgeShowBean info;
        for (int i = 0; i < 6; i++) {
            info = new AgeShowBean();
            info.setCode(i);
            if (i == 0) {
                info.setSelct(true);
                info.setUrl("风格一");
                info.setDrawable(R.mipmap.icon_ea_cartoon1);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon1);
            } else if (i == 1) {
                info.setUrl("风格二");
                info.setDrawable(R.mipmap.icon_ea_cartoon2);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon2);
            } else if (i == 2) {
                info.setUrl("风格三");
                info.setDrawable(R.mipmap.icon_ea_cartoon3);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon3);
            } else if (i == 3) {
                info.setUrl("风格四");
                info.setDrawable(R.mipmap.icon_ea_cartoon5);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon5);
            } else if (i == 4) {
                info.setDrawable(R.mipmap.icon_ea_cartoon4);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon4);
            } else {
                info.setDrawable(R.mipmap.icon_ea_cartoon6);
                info.setEffect_Drawable(R.mipmap.icon_compare_cartoon6);
            }
            mTilteList.add(info);
        }
        return mTilteList;
    }


    /**
     * 首页标题栏的操作
     *
     * @return
     */
    public static List<MainTitleBean> getTwoMainTitle() {
        // Eleven fixed entries, each index mapping to one icon, title and code. There is no
        // run-time filtering, so the list always has 11 items in index order. Several codes also
        // appear in getMainTitle and getSecondTitle (for example 151, 134 and 139), so one feature
        // code can occur in more than one of these lists.
        MainTitleBean itemBean;
        List<MainTitleBean> lists = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            itemBean = new MainTitleBean();
            if (i == 0) {
                itemBean.setDrawable(R.mipmap.icon_create_bg1);
                itemBean.setTitle("创意背景");
                itemBean.setCode(151);
            } else if (i == 1) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_video1);
                itemBean.setTitle("创意视频");
                itemBean.setCode(152);
            } else if (i == 2) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_age_change);
                itemBean.setTitle("变老变年轻");
                itemBean.setCode(134);
            } else if (i == 3) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_hair);
                itemBean.setTitle("百变发型");
                itemBean.setCode(136);
            } else if (i == 4) {
                itemBean.setDrawable(R.mipmap.icon_main_certificate);
                itemBean.setTitle("证件照");
                itemBean.setCode(139);
            } else if (i == 5) {
                itemBean.setDrawable(R.mipmap.icon_auto_clear);
                itemBean.setTitle("消除笔");
                itemBean.setCode(131);
            } else if (i == 6) {
                itemBean.setDrawable(R.mipmap.icon_main_older_restro);
                itemBean.setTitle("老照片修复");
                itemBean.setCode(140);
            } else if (i == 7) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_crop);
                itemBean.setTitle("照片裁剪");
                itemBean.setCode(112);
            } else if (i == 8) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_compress);
                itemBean.setTitle("图片压缩");
                itemBean.setCode(115);
            } else if (i == 9) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_change_size);
                itemBean.setTitle("修改尺寸");
                itemBean.setCode(116);
            } else if (i == 10) {
                itemBean.setDrawable(R.mipmap.icon_main_frg_transfore);
                itemBean.setTitle("格式转换");
                itemBean.setCode(114);
            }
            lists.add(itemBean);
        }
        return lists;
    }


    /**
     * VIP 中 List 的第二部分
     *
     * @param context
     * @return
     */
    public static List<LifememberModel> getLifememberVip(Context context) {
        // Follows the same pattern as getLifememberFirst, but each row has only an icon and a
        // heading. The heading array is indexed by icon position, so it must be at least as long
        // as the icon array.
        LifememberModel itemBean;
        List<LifememberModel> mList = new ArrayList<>();
        TypedArray icons = context.getResources().obtainTypedArray(R.array.lifember_vip_detail);//图片集合
        String[] text = context.getResources().getStringArray(R.array.lifember_vip_text);//抬头文字集合
        for (int i = 0; i < icons.length(); i++) {
            itemBean = new LifememberModel();
            Drawable drawable = ContextUtils.getContext().getResources().getDrawable(
                    icons.getResourceId(i, -1));
            itemBean.setDrawableId(drawable);
            itemBean.setUser_Name(text[i]);
            mList.add(itemBean);
        }
        icons.recycle();
        return mList;
    }

    /**
     * 获取百变发型的集合
     *
     * @param context
     * @return
     */
    public static List<HairSelectModel> getHairModel(Context context) {
        // Creates one entry per label in hair_sex_select. Each entry's code is its index, and its
        // sex comes from hair_sex_code at the same index, so that array must be at least as long.
        // Only index 0 starts selected; for example, two labels give codes 0 and 1 with the first
        // selected.
        List<HairSelectModel> lists = new ArrayList<>();
        String[] texts = context.getResources().getStringArray(R.array.hair_sex_select);
        String[] code = context.getResources().getStringArray(R.array.hair_sex_code);
        for (int i = 0; i < texts.length; i++) {
            HairSelectModel model = new HairSelectModel();
            if (i == 0) {
                model.setSelect(true);
            }
            model.setTxt(texts[i]);
            model.setCode(i);
            model.setSex(code[i]);
            lists.add(model);
        }
        return lists;
    }

}
