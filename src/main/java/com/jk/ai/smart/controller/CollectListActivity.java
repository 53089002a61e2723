/*
 * Loads the user's collected backgrounds from getCollectList into a two-column CollectAdapter
 * grid. The empty-state text is shown whenever the adapter ends up empty. Tapping the collect icon
 * calls uncollect, which removes the item on success and restores its flag on failure. Tapping a
 * background runs the permission check, stores the bean in background and opens the picker.
 * onActivityResult then pairs the picked path with that bean and opens CropActivity.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CollectAdapter;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.ArrayList;

/**
 * 我的收藏：用户收藏的背景。点收藏图标取消收藏并移出列表；点背景选一张照片，
 * 与首页"用此背景制作"一样进入 CropActivity（file_type 2）。
 */
public class CollectListActivity extends BaseActivity {

    /** 与首页用背景制作证件照的请求码相同 */
    private static final int REQUEST_MAKE = 166;

    private RecyclerView recyclerView;
    private TextView txt_empty;
    private CollectAdapter adapter;
    private String clientId;
    /**
     * Holds the bean from the last onMake until onActivityResult passes it on; tapping another
     * background before picking replaces it.
     */
    private CreateDetailBean.DataBean background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_collect_list);
        recyclerView = findViewById(R.id.recyclerView);
        txt_empty = findViewById(R.id.txt_empty);
    }

    @Override
    public void initView() {
        setTitle("我的收藏");
        // The same user id goes with the list request and with every uncollect request.
        clientId = FufeiCommonDataUtil.getUserId(this);
        adapter = new CollectAdapter(this);
        // Two columns; each CreateDetailBean.DataBean is one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new CollectAdapter.onItemClick() {
            @Override
            public void onCollect(CreateDetailBean.DataBean bean, int position) {
                // 适配器已把 is_collected 翻成 0：告诉服务器取消（1 表示当前已收藏）
                uncollect(bean);
            }

            @Override
            public void onMake(final CreateDetailBean.DataBean bean) {
                // The picker opens only after the permission check calls onLoad; on cancel nothing
                // changes.
                PermissionBase.getInstance().initPermission(CollectListActivity.this, new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        // Set before the picker starts, because the result arrives in
                        // onActivityResult with no reference to the tapped bean.
                        background = bean;
                        SelectPicUtil.getInstance().selectPic(CollectListActivity.this, REQUEST_MAKE);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, false);
            }
        });
        load();
    }

    private void load() {
        showDialog("加载中...");
        ApiService.getCollectList(clientId, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                disDialog();
                CreateDetailBean bean = JsonUtil.parseJsonToBean(json, CreateDetailBean.class);
                // Only code 200 fills the list. A null data field becomes an empty list, so the
                // empty text appears instead of a stale grid.
                if (bean != null && bean.getCode() == 200) {
                    adapter.setList(bean.getData() == null ? new ArrayList<CreateDetailBean.DataBean>() : bean.getData());
                } else {
                    // Falls back to a fixed message when the body does not parse or carries no
                    // msg.
                    ToastUtils.showToast(bean == null || Utils.isEmpty(bean.getMsg()) ? "加载失败，请重试" : bean.getMsg());
                }
                // Checked on every success path, including errors, so the empty text follows
                // whatever the adapter now holds.
                txt_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                // Any earlier list stays in the adapter; only the empty text is forced visible.
                txt_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    private void uncollect(final CreateDetailBean.DataBean bean) {
        ApiService.postCollect(1, clientId, bean.getId(), new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                // Removes the same object the tap reported, then redraws and rechecks the empty
                // text. For example, removing the only item shows the empty text.
                adapter.getLibraryBeans().remove(bean);
                adapter.notifyDataSetChanged();
                txt_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                ToastUtils.showToast("已取消收藏");
            }

            @Override
            public void onFailure(String error, int code) {
                // Sets the flag back to 1 so the icon shows the item as collected again after a
                // failed request.
                bean.setIs_collected(1);
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAKE && resultCode == RESULT_OK) {
            // Takes one path from the picker's result; an empty path opens nothing.
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            if (!Utils.isEmpty(path)) {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", path);
                // Type 2 together with file_create_bg tells CropActivity which background to apply
                // to the picked photo.
                bundle.putInt("file_type", 2);
                bundle.putParcelable("file_create_bg", background);
                ActivityUtil.intentActivity(this, CropActivity.class, bundle);
            }
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
