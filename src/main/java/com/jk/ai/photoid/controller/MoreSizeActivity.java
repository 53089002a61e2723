/*
 * Shows a row of size categories with the sizes of the chosen category below it, using
 * SizeChooseActivity's adapter, category names and size tables. A category tap goes through
 * showCategory, which marks the category selected, swaps in its size list and rebuilds the rows. A
 * size tap starts the photo step for the size found at the tapped position in the current list.
 * initView shows category 0, so one category is always selected on entry.
 */
package com.jk.ai.photoid.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 更多尺寸：上方一行尺寸分类，下方为所选分类的尺寸；点击尺寸去拍照/选图。
 */
public class MoreSizeActivity extends BaseActivity {

    @BindView(R.id.horizontal_recycler)
    RecyclerView horizontal_Recycler;
    @BindView(R.id.vertical_recycler)
    RecyclerView vertical_Recycler;

    /**
     * showCategory replaces this list instead of changing it, and the size click reads it at tap
     * time, so a tap looks up the list of the category now shown.
     */
    private List<PhotoSizeModel.ItemsBean> sizes = new ArrayList<>();
    private SizeChooseActivity.SizeAdapter categoryAdapter, sizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_more_size);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("更多尺寸");
        // Starts with no rows; showCategory fills it after the category adapter exists.
        sizeAdapter = new SizeChooseActivity.SizeAdapter(this,
                new ArrayList<String[]>(), new SizeChooseActivity.SizeAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                SizeChooseActivity.toTakePhoto(MoreSizeActivity.this, sizes.get(position));
            }
        });
        vertical_Recycler.setLayoutManager(new LinearLayoutManager(this));
        vertical_Recycler.setAdapter(sizeAdapter);

        List<String[]> categories = new ArrayList<>();
        // Each category name becomes a one-column row, so the same adapter type can show
        // categories as well as sizes.
        for (String name : SizeChooseActivity.CATEGORIES) {
            categories.add(new String[]{name});
        }
        categoryAdapter = new SizeChooseActivity.SizeAdapter(this, categories,
                new SizeChooseActivity.SizeAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                showCategory(position);
            }
        });
        // 分类一行排开，各占一格
        horizontal_Recycler.setLayoutManager(new GridLayoutManager(this, categories.size()));
        // The grid has as many columns as there are categories, so all of them fit in a single
        // row.
        horizontal_Recycler.setAdapter(categoryAdapter);
        // Called only after both adapters exist, because showCategory uses both.
        showCategory(0);
    }

    private void showCategory(int position) {
        categoryAdapter.setSelected(position);
        // getSizes takes the category index, and the result is kept so later size taps resolve
        // against it.
        sizes = SizeChooseActivity.getSizes(position);
        sizeAdapter.setRows(SizeChooseActivity.sizeRows(sizes));
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
