/*
 * Holds the state of a photo preview and print request, covering plain and watermarked picture
 * names and addresses with a second set of clothes lists, a choice list, pixel and millimetre
 * sizes, price and count numbers, background and clothes codes, beauty settings, recipient contact
 * fields and final photo paths. It has no logic of its own; every field is reached through a plain
 * getter and setter. It implements Parcelable so the whole object can be flattened into an Android
 * Parcel and rebuilt, which ties the Parcel constructor to writeToParcel: both move every field in
 * one fixed order that differs from declaration order. The nested PhotoPriceBean and BeautifulBean
 * must themselves be Parcelable for writeParcelable to accept them.
 */
package com.jk.ai.smart.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreviewModel implements Parcelable {
    /**
     * These four lists and the four clothes_ lists below are separate objects; setting one group
     * does not touch the other.
     */
    private List<String> final_pic_name;//不添加水印规格图 名称
    private List<String> print_pic_name;//不添加水印打印图 名称
    private List<String> print_wm_pic_url;//添加水印打印图 XXX水印上传后的服务器地址
    private List<String> wm_pic_url;//添加水印规格图 XXX水印上传后的服务器地址
    /**
     * Parcelled right after the four lists above, in the same final, print, print_wm, wm order.
     */
    private List<String> clothes_final_pic_name, clothes_print_pic_name, clothes_print_wm_pic_url, clothes_wm_pic_url;//服饰的 备份 不变
    /**
     * Parcelled as the ninth string list, last before the nested bean.
     */
    private List<String> choose_List;
    /**
     * Written with writeParcelable and read back with PhotoPriceBean's ClassLoader; a null bean
     * round-trips as null.
     */
    private PhotoPriceBean bean;
    /**
     * Thirteen ints, all 0 on a new PreviewModel(); they travel as plain ints but not in this
     * declaration order, e.g. print_Code is written after background_color and type after
     * detailAddress.
     */
    private int height_px, width_px, color_size, print_Code, height_mm, width_mm, price, print_num, money, one_sheet_num, type, code, totalMoney;
    /**
     * 选择的背景色ID
     */
    private String bg_Code;
    /**
     * 是否是单寸
     */
    private boolean isClothes;
    /**
     * 规格名称
     */
    private String spec_Name;
    /**
     * 美颜的设置
     */
    private BeautifulBean beautifulBean;
    /**
     * 选择的服饰 服装的 color值 无水印
     */
    private String background_color, origin_pic_name, clothe_Code;
    /**
     * 是否美颜
     */
    private boolean isBeauty;
    /**
     * 收货人名称
     */
    private String name;
    /**
     * 收货人电话
     */
    private String tele;
    /**
     * 合并信息
     */
    private String address, detailAddress;
    /**
     * 当前是否使用绿幕抠图
     */
    private boolean isLotBg;
    /**
     * 是否更换过选择过的背景色
     */
    private boolean isChangeBg;
    /**
     * 叠加的ID集合
     */
    private String plainId, additionPlanIds;
    /**
     * 选择的可可打印的照片地址
     */
    private String photo_Path, print_Photo, bg_color_type;

    /**
     * Leaves lists, strings and beans null, ints 0 and booleans false; writeStringList,
     * writeString and writeParcelable all accept null, so an object parcelled before any setter
     * runs still rebuilds with the same nulls.
     */
    public PreviewModel() {
    }

    /**
     * Parcel data is positional, so this reads every field in exactly writeToParcel's order;
     * adding a field in only one of the two methods shifts all later reads, e.g. an extra int
     * written before price would be read as price.
     */
    protected PreviewModel(Parcel in) {
        // createStringArrayList returns null when writeStringList was given null, and a new
        // ArrayList otherwise.
        final_pic_name = in.createStringArrayList();
        print_pic_name = in.createStringArrayList();
        print_wm_pic_url = in.createStringArrayList();
        wm_pic_url = in.createStringArrayList();
        clothes_final_pic_name = in.createStringArrayList();
        clothes_print_pic_name = in.createStringArrayList();
        clothes_print_wm_pic_url = in.createStringArrayList();
        clothes_wm_pic_url = in.createStringArrayList();
        choose_List = in.createStringArrayList();
        bean = in.readParcelable(PhotoPriceBean.class.getClassLoader());
        height_px = in.readInt();
        width_px = in.readInt();
        color_size = in.readInt();
        height_mm = in.readInt();
        width_mm = in.readInt();
        price = in.readInt();
        bg_Code = in.readString();
        // Booleans travel as one byte; any non-zero byte reads as true, which matches the 1 that
        // writeToParcel writes for true.
        isClothes = in.readByte() != 0;
        spec_Name = in.readString();
        // beautifulBean sits between spec_Name and background_color in the stream, not next to
        // bean.
        beautifulBean = in.readParcelable(BeautifulBean.class.getClassLoader());
        background_color = in.readString();
        // print_Code is read here, after background_color, because that is where writeToParcel
        // puts it.
        print_Code = in.readInt();
        origin_pic_name = in.readString();
        isBeauty = in.readByte() != 0;
        clothe_Code = in.readString();
        one_sheet_num = in.readInt();
        print_num = in.readInt();
        money = in.readInt();
        name = in.readString();
        tele = in.readString();
        address = in.readString();
        detailAddress = in.readString();
        type = in.readInt();
        isLotBg = in.readByte() != 0;
        isChangeBg = in.readByte() != 0;
        code = in.readInt();
        plainId = in.readString();
        // totalMoney comes after plainId, well apart from money and price.
        totalMoney = in.readInt();
        additionPlanIds = in.readString();
        photo_Path = in.readString();
        print_Photo = in.readString();
        bg_color_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sequence the Parcel constructor reads, namely nine string lists, bean and
     * six size and price ints, then the mixed run of strings, flags, ints and beautifulBean ending
     * with bg_color_type; a new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(final_pic_name);
        dest.writeStringList(print_pic_name);
        dest.writeStringList(print_wm_pic_url);
        dest.writeStringList(wm_pic_url);
        dest.writeStringList(clothes_final_pic_name);
        dest.writeStringList(clothes_print_pic_name);
        dest.writeStringList(clothes_print_wm_pic_url);
        dest.writeStringList(clothes_wm_pic_url);
        dest.writeStringList(choose_List);
        // flags is passed through unchanged to the nested beans.
        dest.writeParcelable(bean, flags);
        dest.writeInt(height_px);
        dest.writeInt(width_px);
        dest.writeInt(color_size);
        dest.writeInt(height_mm);
        dest.writeInt(width_mm);
        dest.writeInt(price);
        dest.writeString(bg_Code);
        dest.writeByte((byte) (isClothes ? 1 : 0));
        dest.writeString(spec_Name);
        dest.writeParcelable(beautifulBean, flags);
        dest.writeString(background_color);
        dest.writeInt(print_Code);
        dest.writeString(origin_pic_name);
        dest.writeByte((byte) (isBeauty ? 1 : 0));
        dest.writeString(clothe_Code);
        dest.writeInt(one_sheet_num);
        dest.writeInt(print_num);
        dest.writeInt(money);
        dest.writeString(name);
        dest.writeString(tele);
        dest.writeString(address);
        dest.writeString(detailAddress);
        dest.writeInt(type);
        dest.writeByte((byte) (isLotBg ? 1 : 0));
        dest.writeByte((byte) (isChangeBg ? 1 : 0));
        // code and type are plain ints with no checks, so any value, negatives included,
        // round-trips unchanged.
        dest.writeInt(code);
        dest.writeString(plainId);
        dest.writeInt(totalMoney);
        dest.writeString(additionPlanIds);
        dest.writeString(photo_Path);
        dest.writeString(print_Photo);
        dest.writeString(bg_color_type);
    }

    /**
     * Parcelable needs this public static CREATOR; it rebuilds a PreviewModel through the Parcel
     * constructor, and newArray returns a sized array of nulls.
     */
    public static final Creator<PreviewModel> CREATOR = new Creator<PreviewModel>() {
        @Override
        public PreviewModel createFromParcel(Parcel in) {
            return new PreviewModel(in);
        }

        @Override
        public PreviewModel[] newArray(int size) {
            return new PreviewModel[size];
        }
    };

    public String getBg_color_type() {
        return bg_color_type;
    }

    public void setBg_color_type(String bg_color_type) {
        this.bg_color_type = bg_color_type;
    }

    public String getPrint_Photo() {
        return print_Photo;
    }

    public void setPrint_Photo(String print_Photo) {
        this.print_Photo = print_Photo;
    }

    /**
     * Boolean accessors drop the is prefix in setters, so isChangeBg pairs with setChangeBg, and
     * isLotBg, isBeauty and isClothes pair with setLotBg, setBeauty and setClothes.
     */
    public boolean isChangeBg() {
        return isChangeBg;
    }

    public void setChangeBg(boolean changeBg) {
        isChangeBg = changeBg;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPhoto_Path() {
        return photo_Path;
    }

    public void setPhoto_Path(String photo_Path) {
        this.photo_Path = photo_Path;
    }

    public int getPrint_Code() {
        return print_Code;
    }

    public void setPrint_Code(int print_Code) {
        this.print_Code = print_Code;
    }

    public int getColor_size() {
        return color_size;
    }

    public void setColor_size(int color_size) {
        this.color_size = color_size;
    }

    public PhotoPriceBean getBean() {
        return bean;
    }

    public void setBean(PhotoPriceBean bean) {
        this.bean = bean;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object and
     * whatever is later parcelled.
     */
    public List<String> getChoose_List() {
        return choose_List;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here; the other list
     * setters behave the same way.
     */
    public void setChoose_List(List<String> choose_List) {
        this.choose_List = choose_List;
    }

    public String getAdditionPlanIds() {
        return additionPlanIds;
    }

    public void setAdditionPlanIds(String additionPlanIds) {
        this.additionPlanIds = additionPlanIds;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPlainId() {
        return plainId;
    }

    public void setPlainId(String plainId) {
        this.plainId = plainId;
    }

    public boolean isLotBg() {
        return isLotBg;
    }

    public void setLotBg(boolean lotBg) {
        isLotBg = lotBg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPrint_num() {
        return print_num;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getOne_sheet_num() {
        return one_sheet_num;
    }

    public void setOne_sheet_num(int one_sheet_num) {
        this.one_sheet_num = one_sheet_num;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getClothe_Code() {
        return clothe_Code;
    }

    public void setClothe_Code(String clothe_Code) {
        this.clothe_Code = clothe_Code;
    }

    public String getBg_Code() {
        return bg_Code;
    }

    public void setBg_Code(String bg_Code) {
        this.bg_Code = bg_Code;
    }

    public boolean isBeauty() {
        return isBeauty;
    }

    public void setBeauty(boolean beauty) {
        isBeauty = beauty;
    }

    public List<String> getClothes_final_pic_name() {
        return clothes_final_pic_name;
    }

    public void setClothes_final_pic_name(List<String> clothes_final_pic_name) {
        this.clothes_final_pic_name = clothes_final_pic_name;
    }

    public List<String> getClothes_print_pic_name() {
        return clothes_print_pic_name;
    }

    public void setClothes_print_pic_name(List<String> clothes_print_pic_name) {
        this.clothes_print_pic_name = clothes_print_pic_name;
    }

    public List<String> getClothes_print_wm_pic_url() {
        return clothes_print_wm_pic_url;
    }

    public void setClothes_print_wm_pic_url(List<String> clothes_print_wm_pic_url) {
        this.clothes_print_wm_pic_url = clothes_print_wm_pic_url;
    }

    public List<String> getClothes_wm_pic_url() {
        return clothes_wm_pic_url;
    }

    public void setClothes_wm_pic_url(List<String> clothes_wm_pic_url) {
        this.clothes_wm_pic_url = clothes_wm_pic_url;
    }

    public BeautifulBean getBeautifulBean() {
        return beautifulBean;
    }

    public void setBeautifulBean(BeautifulBean beautifulBean) {
        this.beautifulBean = beautifulBean;
    }

    public String getOrigin_pic_name() {
        return origin_pic_name;
    }

    public void setOrigin_pic_name(String origin_pic_name) {
        this.origin_pic_name = origin_pic_name;
    }

    public int getHeight_px() {
        return height_px;
    }

    public void setHeight_px(int height_px) {
        this.height_px = height_px;
    }

    public int getWidth_px() {
        return width_px;
    }

    public void setWidth_px(int width_px) {
        this.width_px = width_px;
    }

    public int getHeight_mm() {
        return height_mm;
    }

    public void setHeight_mm(int height_mm) {
        this.height_mm = height_mm;
    }

    public int getWidth_mm() {
        return width_mm;
    }

    public void setWidth_mm(int width_mm) {
        this.width_mm = width_mm;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isClothes() {
        return isClothes;
    }

    public void setClothes(boolean clothes) {
        isClothes = clothes;
    }

    public String getSpec_Name() {
        return spec_Name;
    }

    public void setSpec_Name(String spec_Name) {
        this.spec_Name = spec_Name;
    }

    public List<String> getFinal_pic_name() {
        return final_pic_name;
    }

    public void setFinal_pic_name(List<String> final_pic_name) {
        this.final_pic_name = final_pic_name;
    }

    public List<String> getPrint_pic_name() {
        return print_pic_name;
    }

    public void setPrint_pic_name(List<String> print_pic_name) {
        this.print_pic_name = print_pic_name;
    }

    public List<String> getPrint_wm_pic_url() {
        return print_wm_pic_url;
    }

    public void setPrint_wm_pic_url(List<String> print_wm_pic_url) {
        this.print_wm_pic_url = print_wm_pic_url;
    }

    public List<String> getWm_pic_url() {
        return wm_pic_url;
    }

    public void setWm_pic_url(List<String> wm_pic_url) {
        this.wm_pic_url = wm_pic_url;
    }
}
