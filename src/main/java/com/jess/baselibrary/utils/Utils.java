package com.jess.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.isseiaoki.simplecropview.util.CropMode;
import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.BeautyBean;
import com.jess.baselibrary.bean.ClothesBean;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.jess.baselibrary.bean.CutBGItemBean;
import com.jess.baselibrary.bean.MulColorBean;
import com.jess.baselibrary.bean.SizeItemBean;
import com.jk.ai.smart.R;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers of the tools: empty checks, sign-in state, window flags, and the fixed option lists
 * (background colours, crop sizes, beauty items, clothes, ages, background tabs).
 */
public class Utils {
    /** Code of the "no background" entry of the cut-out colours (shows the plain placeholder). */
    private static final int NO_BG = 135;
    /** Code of the "own picture" entry of the cut-out colours (opens the picture picker). */
    private static final int OWN_PICTURE = 134;
    /** Ids of the local entries of the template lists. */
    private static final int ID_NO_BG = -999;
    private static final int ID_OWN_PICTURE = -99;
    private static final int TAB_LOCAL = -123;
    private static final int TAB_COLOURS = -124;

    private static long lastClick;

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object object) {
        return object == null;
    }

    /** Signed in: the sign-in module has a user id. */
    public static boolean isLogin() {
        return !isEmpty(FufeiCommonDataUtil.getUserId(ContextUtils.getContext()));
    }

    public static boolean isVip() {
        return FufeiCommonDataUtil.isVip(ContextUtils.getContext());
    }

    /** True for a second tap within a second of the last accepted one, which is then ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 1000) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /** This build offers the AI effects (age, cartoon, gender, sky, hair). */
    public static boolean changeSpecial() {
        return true;
    }

    /** This build offers the face effects (costume, singing photo, greetings). */
    public static boolean changeSpecialAndFace() {
        return true;
    }

    /** Lets the screen draw under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Keeps the screen (an unpaid result) out of screenshots and the recent-apps preview. */
    public static void notScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** The device's Android id ("机器码"), "" when there is none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(ContextUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Phone number of the signed-in user. */
    public static String getPhone() {
        return Storage.getString(ContextUtils.getContext(), "phone");
    }

    // ---- background colours ----

    /** ID photo background colours as JSON (colours as ARGB ints); the first is plain white. */
    public static String getColor() {
        return palette("白色,#FFFFFF,#FFFFFF", "蓝色,#438EDB,#438EDB", "红色,#D80000,#D80000",
                "浅灰,#E5E5E5,#E5E5E5", "深蓝,#1A4C9C,#1A4C9C", "渐变蓝,#438EDB,#FFFFFF",
                "渐变红,#D80000,#FFFFFF", "渐变灰,#8F8F8F,#FFFFFF");
    }

    /** Muted colours of the "more colours" row. */
    public static String getHighColor() {
        return palette("雾霾蓝,#6C8EAD,#6C8EAD", "高级灰,#9A9A9A,#9A9A9A", "墨绿,#2F4F4F,#2F4F4F",
                "酒红,#8B1A1A,#8B1A1A", "咖啡,#6F4E37,#6F4E37", "藏青,#1F2A44,#1F2A44");
    }

    /** Soft colours of the "more colours" row. */
    public static String getSweetColor() {
        return palette("樱花粉,#F8C8DC,#F8C8DC", "薄荷绿,#BDEBD0,#BDEBD0", "奶油黄,#FFF1B5,#FFF1B5",
                "薰衣草,#D8C8F0,#D8C8F0", "天空蓝,#BFE3FF,#BFE3FF", "蜜桃,#FFD1BA,#FFD1BA");
    }

    /** Solid colours of the cut-out screen. */
    public static String getCutColor() {
        return palette("白色,#FFFFFF,#FFFFFF", "黑色,#000000,#000000", "蓝色,#438EDB,#438EDB",
                "红色,#D80000,#D80000", "黄色,#FFD54F,#FFD54F", "绿色,#66BB6A,#66BB6A",
                "粉色,#F8BBD0,#F8BBD0", "紫色,#9575CD,#9575CD", "灰色,#9E9E9E,#9E9E9E");
    }

    /** Entries "name,#start,#end" as {"background_color":[{"start_color":..,"enc_color":..,"color_name":..}]}. */
    private static String palette(String... entries) {
        StringBuilder sb = new StringBuilder("{\"background_color\":[");
        for (int i = 0; i < entries.length; i++) {
            String[] e = entries[i].split(",");
            sb.append(i == 0 ? "" : ",").append("{\"start_color\":").append(Color.parseColor(e[1]))
                    .append(",\"enc_color\":").append(Color.parseColor(e[2]))
                    .append(",\"color_name\":\"").append(e[0]).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** null when the text is not a colour list. */
    public static MulColorBean parseJson(String json) {
        try {
            return new Gson().fromJson(json, MulColorBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static MulColorBean parseCutJson(String json) {
        return parseJson(json);
    }

    /** One swatch per colour, its code being its index; the selected index is checked. */
    public static List<BackGroundItemBean> getItemList(MulColorBean bean, int selected, Context context) {
        List<BackGroundItemBean> list = new ArrayList<>();
        if (bean == null || bean.getBackground_color() == null) {
            return list;
        }
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < bean.getBackground_color().size(); i++) {
            MulColorBean.BackgroundColorBean colour = bean.getBackground_color().get(i);
            BackGroundItemBean item = new BackGroundItemBean();
            item.setCode(i);
            item.setStart_color(colour.getStart_color());
            item.setEnc_color(colour.getEnc_color());
            item.setColor_name(colour.getColor_name());
            item.setCheck(i == selected);
            item.setDrawable(swatch(colour, density, 0));
            item.setSelect_Drawable(swatch(colour, density, Color.parseColor("#3A7AFE")));
            item.setGou_Drawable(new CheckMark());
            list.add(item);
        }
        return list;
    }

    /** One radio button per colour, labelled with its name on the colour. */
    public static List<RadioButton> getButton(MulColorBean bean, Context context) {
        List<RadioButton> list = new ArrayList<>();
        float density = context.getResources().getDisplayMetrics().density;
        for (MulColorBean.BackgroundColorBean colour : bean.getBackground_color()) {
            RadioButton button = new RadioButton(context);
            button.setText(colour.getColor_name());
            button.setBackground(swatch(colour, density, 0));
            list.add(button);
        }
        return list;
    }

    /** "No background", "own picture", then the colours (code = index, colour as "#AARRGGBB"). */
    public static List<CutBGItemBean> getCutItemList(MulColorBean bean, int selected, Context context) {
        List<CutBGItemBean> list = new ArrayList<>();
        list.add(new CutBGItemBean(NO_BG, null));
        list.add(new CutBGItemBean(OWN_PICTURE, null));
        for (int i = 0; i < bean.getBackground_color().size(); i++) {
            list.add(new CutBGItemBean(i, String.format("#%08X", bean.getBackground_color().get(i).getStart_color())));
        }
        list.get(selected).setCheck(true);
        return list;
    }

    /** Rounded swatch filled top to bottom from the start to the end colour, with a border when stroke is not 0. */
    private static Drawable swatch(MulColorBean.BackgroundColorBean colour, float density, int stroke) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colour.getStart_color(), colour.getEnc_color()});
        drawable.setCornerRadius(6 * density);
        drawable.setStroke((int) (2 * density), stroke == 0 ? Color.parseColor("#E0E0E0") : stroke);
        return drawable;
    }

    /** White tick on a translucent dark disc, shown on the checked swatch. */
    private static class CheckMark extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x66000000);
            canvas.drawCircle(left + w / 2, top + h / 2, Math.min(w, h) / 2, paint);
            Path path = new Path();
            path.moveTo(left + w * 0.28f, top + h * 0.52f);
            path.lineTo(left + w * 0.44f, top + h * 0.68f);
            path.lineTo(left + w * 0.74f, top + h * 0.36f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.min(w, h) * 0.1f);
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    // ---- crop sizes ----

    /** Common ratios of the "size" tab. */
    public static List<SizeItemBean> getSizeItem() {
        List<SizeItemBean> list = new ArrayList<>();
        list.add(new SizeItemBean("自由", CropMode.FREE));
        list.add(new SizeItemBean("原比例", CropMode.FIT_IMAGE));
        list.add(new SizeItemBean("1:1", CropMode.SQUARE));
        list.add(new SizeItemBean("3:4", CropMode.RATIO_3_4));
        list.add(new SizeItemBean("4:3", CropMode.RATIO_4_3));
        list.add(new SizeItemBean("9:16", CropMode.RATIO_9_16));
        list.add(new SizeItemBean("16:9", CropMode.RATIO_16_9));
        return list;
    }

    /** ID photo sizes; the crop screen scales "1寸" to 295x413 and "2寸" to 413x579 pixels. */
    public static List<SizeItemBean> getSizeIdItem() {
        List<SizeItemBean> list = new ArrayList<>();
        list.add(new SizeItemBean("1寸", CropMode.RATIO_3_4));
        list.add(new SizeItemBean("2寸", CropMode.RATIO_3_4));
        return list;
    }

    /** Square shop pictures, scaled to 800 or 1000 pixels. */
    public static List<SizeItemBean> getSizeShopItem() {
        List<SizeItemBean> list = new ArrayList<>();
        list.add(new SizeItemBean("800px*800px", CropMode.SQUARE));
        list.add(new SizeItemBean("1000px*1000px", CropMode.SQUARE));
        return list;
    }

    // ---- ID photo extras ----

    /** Beauty items; codes 0 to 5 are big eyes, small mouth, whitening, smoothing, bright eyes, thin face. */
    public static List<BeautyBean> getBeautyList() {
        String[] names = {"大眼", "小嘴", "美白", "磨皮", "亮眼", "瘦脸"};
        int[] colours = {0xFF7986CB, 0xFFE57373, 0xFFFFF59D, 0xFFFFCC80, 0xFF81D4FA, 0xFFA5D6A7};
        List<BeautyBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(colours[i]);
            list.add(new BeautyBean(i, names[i], icon));
        }
        return list;
    }

    /**
     * Clothes of one kind (0 women, 1 men, 2 children). The code is the dress code sent to the
     * server; the thumbnail is the asset clothes/&lt;kind&gt;_&lt;n&gt;.png and the overlay a mipmap.
     */
    public static List<ClothesBean> getClothesList(int type) {
        String kind = type == 1 ? "man" : type == 2 ? "child" : "woman";
        String[] names = type == 1 ? new String[]{"黑色西装", "藏青西装", "白衬衫"}
                : type == 2 ? new String[]{"蓝色校服", "红色校服", "白衬衫"}
                : new String[]{"黑色西装", "玫红西装", "白衬衫"};
        int[][] drawables = {{R.mipmap.icon_clothes_woman1, R.mipmap.icon_clothes_woman2, R.mipmap.icon_clothes_woman3},
                {R.mipmap.icon_clothes_man1, R.mipmap.icon_clothes_man2, R.mipmap.icon_clothes_man3},
                {R.mipmap.icon_clothes_child1, R.mipmap.icon_clothes_child2, R.mipmap.icon_clothes_child3}};
        List<ClothesBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new ClothesBean(kind + "_" + (i + 1), names[i], "clothes/" + kind + "_" + (i + 1) + ".png",
                    drawables[type == 1 || type == 2 ? type : 0][i]));
        }
        return list;
    }

    /**
     * Raises the brightness of skin tones: each channel c becomes 255 * log(c/255 * (level - 1) + 1)
     * / log(level), so dark and middle tones lift most. Level 4 is light, 40 strong. The result is
     * always a new bitmap, so first (the screen's first call) needs no special care.
     */
    public static Bitmap doBrightness(Bitmap bitmap, int level, boolean first) {
        double beta = Math.max(2, level);
        int[] table = new int[256];
        for (int c = 0; c < 256; c++) {
            table[c] = (int) Math.min(255, Math.round(255 * Math.log(c / 255.0 * (beta - 1) + 1) / Math.log(beta)));
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (table[(p >> 16) & 0xFF] << 16) | (table[(p >> 8) & 0xFF] << 8) | table[p & 0xFF];
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // ---- age effect ----

    /**
     * The original (code 0, the picture itself) and ages 10 to 80 (codes 1 to 8, age = code * 10),
     * marked with the chosen sex (1 woman, 0 man); code is the entry shown now.
     */
    public static List<AgeShowBean> getparseList(int sex, String imagePath, int code) {
        List<AgeShowBean> list = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            AgeShowBean bean = new AgeShowBean();
            bean.setCode(i);
            bean.setAge(i * 10);
            bean.setUrl(imagePath);
            bean.setSelct(i == code);
            bean.setDrawable(i == 0 ? 0 : sex == 1 ? R.mipmap.icon_sex_woman_select : R.mipmap.icon_sex_man_select);
            list.add(bean);
        }
        return list;
    }

    // ---- background template lists ----

    /** The local tabs "纯色" (colours) and "收藏" (saved backgrounds) before the server's categories. */
    public static List<CreateTitleBean> getCutBg(List<CreateTitleBean> list) {
        List<CreateTitleBean> tabs = new ArrayList<>();
        tabs.add(titleBean(TAB_COLOURS, "纯色"));
        tabs.add(titleBean(TAB_LOCAL, "收藏"));
        tabs.addAll(list);
        return tabs;
    }

    private static CreateTitleBean titleBean(int id, String name) {
        CreateTitleBean bean = new CreateTitleBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    /** The local tabs "纯色" (colours) and "自定义" (own picture) before the server's categories. */
    public static List<CreateNewTitleBean.DataBean> getCutNewBg(List<CreateNewTitleBean.DataBean> list) {
        List<CreateNewTitleBean.DataBean> tabs = new ArrayList<>();
        tabs.add(newTitleBean(TAB_COLOURS, "纯色"));
        tabs.add(newTitleBean(TAB_LOCAL, "自定义"));
        tabs.addAll(list);
        return tabs;
    }

    private static CreateNewTitleBean.DataBean newTitleBean(int type, String name) {
        CreateNewTitleBean.DataBean bean = new CreateNewTitleBean.DataBean();
        bean.setType(type);
        bean.setName(name);
        return bean;
    }

    /** The "own picture" entry (id -99, opens the picker) before the backgrounds. */
    public static List<CreateDetailBean.DataBean> getCustom(List<CreateDetailBean.DataBean> list) {
        List<CreateDetailBean.DataBean> result = new ArrayList<>();
        CreateDetailBean.DataBean custom = new CreateDetailBean.DataBean();
        custom.setId(ID_OWN_PICTURE);
        result.add(custom);
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    /** The local entries of the cut-out screen: "no background" (id -999) and "own picture" (id -99). */
    public static List<CreateNewDetailBean.DataBeanX.DataBean> getNewCustom() {
        List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();
        for (int id : new int[]{ID_NO_BG, ID_OWN_PICTURE}) {
            CreateNewDetailBean.DataBeanX.DataBean bean = new CreateNewDetailBean.DataBeanX.DataBean();
            bean.setId(id);
            list.add(bean);
        }
        return list;
    }

    /** Marks the background with id chosenId as the one in use. */
    public static List<CreateDetailBean.DataBean> getBgDetail(List<CreateDetailBean.DataBean> list, int chosenId) {
        for (CreateDetailBean.DataBean bean : list) {
            bean.setModel(bean.getId() == chosenId);
        }
        return list;
    }

    /** Marks the template with id chosenId as the one in use. */
    public static List<CreateNewDetailBean.DataBeanX.DataBean> getNewBgDetail(List<CreateNewDetailBean.DataBeanX.DataBean> list, int chosenId) {
        for (CreateNewDetailBean.DataBeanX.DataBean bean : list) {
            bean.setModel(bean.getId() == chosenId);
        }
        return list;
    }
}
