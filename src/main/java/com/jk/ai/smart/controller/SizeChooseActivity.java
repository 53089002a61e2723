/*
 * Lists the photo sizes of the first category from a fixed table and opens the photo screen with
 * the tapped size. getSizes turns the table rows of one category into JSON and has Gson build
 * PhotoSizeModel items from it. sizeRows makes the display rows in the same order, so one tapped
 * position indexes both lists. SizeAdapter draws one- or two-line rows, can highlight one row and
 * can swap its rows. It is public, like getSizes, sizeRows and toTakePhoto, so other screens can
 * use them.
 */
package com.jk.ai.smart.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.photoid.controller.MoreSizeActivity;
import com.jk.ai.photoid.controller.TakePhotoActivity;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件照尺寸选择：列出常用尺寸，点击后带着该规格（"items_bean"）去拍照/选图；"更多尺寸"打开
 * MoreSizeActivity。尺寸表也供 MoreSizeActivity 使用。
 */
public class SizeChooseActivity extends BaseActivity {

    /** 尺寸分类，CATEGORIES[i] 的尺寸在 SIZES 中以 i 开头 */
    public static final String[] CATEGORIES = {"常用尺寸", "证件照", "考试报名"};
    /** 分类,名称,宽px,高px,宽mm,高mm,是否有排版(1) */
    private static final String[] SIZES = {
            "0,一寸,295,413,25,35,1", "0,二寸,413,579,35,49,1", "0,小一寸,260,378,22,32,1",
            "0,小二寸,413,531,35,45,1", "0,大一寸,390,567,33,48,1",
            "1,身份证,358,441,26,32,0", "1,护照,390,567,33,48,1", "1,驾驶证,260,378,22,32,1",
            "1,社保卡,358,441,26,32,0", "1,港澳通行证,390,567,33,48,1",
            "2,教师资格证,295,413,25,35,0", "2,国家公务员考试,295,413,25,35,0",
            "2,英语四六级,144,192,12,16,0", "2,计算机等级考试,144,192,12,16,0"};

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_size_choose);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initView() {
        setTitle("选择尺寸");
        // Category 0 gives the five common sizes, with 一寸 first.
        final List<PhotoSizeModel.ItemsBean> sizes = getSizes(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SizeAdapter(this, sizeRows(sizes), new SizeAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The position indexes sizes because sizeRows keeps its order.
                toTakePhoto(SizeChooseActivity.this, sizes.get(position));
            }
        }));
        findViewById(R.id.txt_more_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intentActivity(SizeChooseActivity.this, MoreSizeActivity.class);
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    /** 某一分类的尺寸，每个都可选全部证件照底色 */
    public static List<PhotoSizeModel.ItemsBean> getSizes(int category) {
        // Each table row becomes one JSON object. Names are copied without escaping, so a name
        // holding a quote would break the parse, and one holding a comma would shift the split
        // fields.
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (String row : SIZES) {
            String[] f = row.split(",");
            // The first field must be an integer, or parseInt throws.
            if (Integer.parseInt(f[0]) != category) {
                continue;
            }
            // A comma goes before every object but the first. Right after the opening bracket the
            // last character is '[', so nothing is added; after that it is '}'. The
            // Utils.getColor() text is inserted as is, so it must already be valid JSON.
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"spec_name\":\"").append(f[1]).append("\",\"width_px\":").append(f[2])
                    .append(",\"height_px\":").append(f[3]).append(",\"width_mm\":").append(f[4])
                    .append(",\"height_mm\":").append(f[5]).append(",\"is_print\":").append(f[6])
                    .append(",\"background_color\":").append(Utils.getColor()).append("}");
        }
        // A category with no rows, such as 3, yields {"items":[]} and so an items array with no
        // entries.
        return new Gson().fromJson(json.append("]}").toString(), PhotoSizeModel.class).getItems();
    }

    /** 列表行：名称与 "25×35mm | 295×413px" */
    public static List<String[]> sizeRows(List<PhotoSizeModel.ItemsBean> sizes) {
        List<String[]> rows = new ArrayList<>();
        for (PhotoSizeModel.ItemsBean bean : sizes) {
            // The numbers are joined as stored, so 二寸 gives "35×49mm | 413×579px".
            rows.add(new String[]{bean.getSpec_name(), bean.getWidth_mm() + "×" + bean.getHeight_mm() + "mm | "
                    + bean.getWidth_px() + "×" + bean.getHeight_px() + "px"});
        }
        return rows;
    }

    /** 带着规格去拍照（拍照页也可从相册选图） */
    public static void toTakePhoto(Context context, PhotoSizeModel.ItemsBean bean) {
        Bundle bundle = new Bundle();
        // TakePhotoActivity receives the size under the key "items_bean".
        bundle.putParcelable("items_bean", bean);
        ActivityUtil.intentActivity(context, TakePhotoActivity.class, bundle);
    }

    /**
     * 一行或两行文字的列表（尺寸与分类共用）；selected 行用主题色标出，-1 为不标。
     */
    public static class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.Holder> {

        public interface OnItemClick {
            void onClick(int position);
        }

        private final LayoutInflater inflater;
        private final Context context;
        /**
         * This is not final because setRows replaces the list and redraws every row.
         */
        private List<String[]> rows;
        private final OnItemClick onItemClick;
        /**
         * -1 matches no position, so no row is highlighted until setSelected is called.
         */
        private int selected = -1;

        public SizeAdapter(Context context, List<String[]> rows, OnItemClick onItemClick) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.rows = rows;
            this.onItemClick = onItemClick;
        }

        public void setRows(List<String[]> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        public void setSelected(int selected) {
            this.selected = selected;
            // A full redraw is needed so the row highlighted before goes back to black.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform two-line item layout supplies the text1 and text2 views that Holder
            // looks up.
            return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            String[] row = rows.get(position);
            holder.text1.setText(row[0]);
            holder.text1.setTextColor(context.getResources().getColor(position == selected ? R.color.colorPrimary : R.color.black));
            // Rows with a single element, as the category list uses, hide the second line.
            holder.text2.setVisibility(row.length > 1 ? View.VISIBLE : View.GONE);
            holder.text2.setText(row.length > 1 ? row[1] : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position bound here is passed back, and the caller maps it to its own
                    // list.
                    onItemClick.onClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView text1, text2;

            Holder(View view) {
                super(view);
                text1 = view.findViewById(android.R.id.text1);
                text2 = view.findViewById(android.R.id.text2);
            }
        }
    }
}
