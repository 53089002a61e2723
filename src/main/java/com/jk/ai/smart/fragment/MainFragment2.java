/*
 * Builds the home tab from three tool grids and a child fragment holding the face-swap templates,
 * then routes each tap by the tapped entry's code. initGrid turns a list of MainTitleBean into a
 * grid, and its click hands that same list's code to open(). open() starts a screen, switches a
 * tab, scrolls, or runs a picker behind the permission step. pick() leaves the chosen picture to
 * the host activity, while pickHere() brings it back to onActivityResult here. That method opens
 * the matching screen or, for restoration, uploads the picture through repair().
 */
package com.jk.ai.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.ai.restoration.controller.RepairDetailActivity;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CoverGridAdapter;
import com.jk.ai.smart.controller.CarToonActivity;
import com.jk.ai.smart.controller.EaCartoonActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.JRespectsActivity;
import com.jk.ai.smart.controller.JigsawActivity;
import com.jk.ai.smart.controller.SexChangeActivity;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.controller.SplitSkyActivity;
import com.jk.ai.smart.controller.WelcomeActivity;
import com.jk.ai.smart.model.bean.MainTitleBean;
import com.jk.ai.smart.model.bean.NewResponse;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.SelectPicUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of HomeActivity2: a grid for each list of tool entries (AdapterUtil's main and second
 * titles, plus the tools only the home screen opens), and below them the face-swap templates
 * (VideoPhotoChangeFragment2). A tap dispatches on the entry's code, see open().
 */
public class MainFragment2 extends BaseFragment {

    /**
     * Picker request of the cartoon effect, answered to this fragment.
     */
    private static final int REQUEST_CARTOON = 142;

    /** Picker request of the old photo restoration, answered to this fragment. */
    private static final int REQUEST_REPAIR = 140;

    /**
     * The outer scroller and the template container are kept so that codes 138 and 145 can scroll
     * the container into view.
     */
    private NestedScrollView scrollView;
    private View layoutFace;

    @Override
    protected int getLayout() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        scrollView = getView().findViewById(R.id.scrollView);
        layoutFace = getView().findViewById(R.id.layout_face);
        // Column counts differ per grid (4, 5 and 4), and each grid keeps its own list for its
        // click lookups.
        initGrid(R.id.recyclerView_main, AdapterUtil.getMainTitle(), 4);
        initGrid(R.id.recyclerView_second, AdapterUtil.getSecondTitle(), 5);
        initGrid(R.id.recyclerView_more, getMoreTitle(), 4);
        // replace rather than add, so the container ends up holding one template fragment even if
        // initViews runs again on it.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_face, new VideoPhotoChangeFragment2()).commit();
    }

    @Override
    protected void Loading() {
    }

    private void initGrid(int id, final List<MainTitleBean> list, int spanCount) {
        RecyclerView recyclerView = getView().findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), spanCount));
        // Off, so the grid does not scroll on its own and the outer NestedScrollView moves the
        // whole page.
        recyclerView.setNestedScrollingEnabled(false);
        CoverGridAdapter adapter = new CoverGridAdapter(getLifecycleActivity(), 44);
        // Items are added in list order, so an adapter position is also the index into list used
        // by the click below.
        for (MainTitleBean bean : list) {
            adapter.addItem(bean.getDrawable(), bean.getTitle());
        }
        adapter.setOnItemClick(new CoverGridAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // For example, position 2 in the second grid opens the third code of
                // AdapterUtil.getSecondTitle().
                open(list.get(position).getCode());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tools whose picker answer HomeActivity2 handles but that no list above offers, and the
     * cartoon effect.
     */
    private List<MainTitleBean> getMoreTitle() {
        // Entries appear in this order. With four columns, the fifth entry (the cartoon effect)
        // wraps onto a second row.
        List<MainTitleBean> list = new ArrayList<>();
        list.add(entry(R.mipmap.icon_bg_select, "换背景", 117));
        list.add(entry(R.mipmap.icon_create_bg_orgin, "换底色", 113));
        list.add(entry(R.mipmap.icon_create_bg1, "人像抠图", 120));
        list.add(entry(R.mipmap.icon_file_onload, "物品抠图", 121));
        list.add(entry(R.mipmap.icon_ea_cartoon1, "动漫特效", REQUEST_CARTOON));
        return list;
    }

    /**
     * Builds one grid entry; code is the value open() dispatches on.
     */
    private static MainTitleBean entry(int drawable, String title, int code) {
        MainTitleBean bean = new MainTitleBean();
        bean.setDrawable(drawable);
        bean.setTitle(title);
        bean.setCode(code);
        return bean;
    }

    /**
     * Picker codes go to the picker from the home activity, whose onActivityResult opens the tool.
     * 132 to 137 open the feature intro first, until its "不再提示" box was ticked (WelcomeActivity
     * stores it under the code). 151 and 152 switch to the background and album tabs, 138 and 145
     * scroll to the face-swap templates. The cartoon effect (142), the old photo restoration (140)
     * and the intros 132, 133 and 137, which HomeActivity2 does not answer, get their picker answer here.
     */
    private void open(final int code) {
        switch (code) {
            case 132:
            case 133:
            case 134:
            case 136:
            case 137:
                // The key is the code as text, e.g. "133"; while it reads false the intro opens
                // instead of the picker.
                if (!Storage.getBoolean(getLifecycleActivity(), "" + code)) {
                    welcome(code);
                } else if (code == 134 || code == 136) {
                    pick(code);
                } else {
                    pickHere(code);
                }
                break;
            case 139:
                ActivityUtil.intentActivity(getLifecycleActivity(), SizeChooseActivity.class);
                break;
            case 141:
                // Several pictures; the picker itself opens the jigsaw with them as "file_path".
                withPermission(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getLifecycleActivity(), PictureSelectorActivity.class)
                                .putExtra("isVideo", true)
                                .putExtra("className", JigsawActivity.class));
                    }
                });
                break;
            case 143:
                ActivityUtil.intentActivity(getLifecycleActivity(), JRespectsActivity.class);
                break;
            case 151:
                toTab(1);
                break;
            case 152:
                toTab(2);
                break;
            case 138:
            case 145:
                // getTop() is the container's offset inside its parent. It is used as the scroll
                // position that brings the templates to the top of the view.
                scrollView.smoothScrollTo(0, layoutFace.getTop());
                break;
            case REQUEST_CARTOON:
            case REQUEST_REPAIR:
                pickHere(code);
                break;
            default:
                // 112, 113, 114, 115, 116, 117, 120, 121, 131
                pick(code);
                break;
        }
    }

    /**
     * Starts the picker from the host activity through SelectPicUtil, so its result goes to the
     * activity, not to this fragment.
     */
    private void pick(final int code) {
        withPermission(new Runnable() {
            @Override
            public void run() {
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), code);
            }
        });
    }

    /** The picker, answered to this fragment's onActivityResult. */
    private void pickHere(final int code) {
        withPermission(new Runnable() {
            @Override
            public void run() {
                // Uses the fragment's own startActivityForResult, so the request code comes back
                // to this fragment's onActivityResult.
                startActivityForResult(new Intent(getLifecycleActivity(), PictureSelectorActivity.class), code);
            }
        });
    }

    /**
     * Hands the tool code on as photo_type.
     */
    private void welcome(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("photo_type", code);
        ActivityUtil.intentActivity(getLifecycleActivity(), WelcomeActivity.class, bundle);
    }

    /**
     * Runs action only once the permission step reports onLoad; a cancel drops the tap without any
     * feedback.
     */
    private void withPermission(final Runnable action) {
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                action.run();
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    /**
     * Selects a bottom tab of the home screen as a tap on it would.
     */
    private void toTab(int index) {
        ((HomeActivity2) getLifecycleActivity()).bottom.getChildAt(index).performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps the request code to the screen that takes the picture: 142 to CarToonActivity, 132
        // to EaCartoonActivity, 133 to SexChangeActivity, 137 to SplitSkyActivity. Any other code
        // gives null and opens nothing here.
        Class<?> screen = requestCode == REQUEST_CARTOON ? CarToonActivity.class : requestCode == 132 ? EaCartoonActivity.class
                : requestCode == 133 ? SexChangeActivity.class : requestCode == 137 ? SplitSkyActivity.class : null;
        // A picker that did not return RESULT_OK opens nothing.
        if (screen != null && resultCode == Activity.RESULT_OK) {
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            // An empty path is ignored, so no screen opens without a picture.
            if (!Utils.isEmpty(path)) {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", path);
                ActivityUtil.intentActivity(getLifecycleActivity(), screen, bundle);
            }
        }
        // Restoration is checked apart from the mapping above because it uploads the picture
        // instead of opening a screen directly.
        if (requestCode == REQUEST_REPAIR && resultCode == Activity.RESULT_OK) {
            repair(PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data)));
        }
    }

    /** The server restores the picture; RepairDetailActivity shows it beside the original. */
    private void repair(final String original) {
        // The dialog stays up until one of the callbacks below closes it.
        showDialog("修复中...");
        ApiService.repairPhoto(new File(original), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {
                // Closed first, so every outcome, including a rejected answer, removes the dialog.
                disDialog();
                NewResponse response = JsonUtil.parseJsonToBean(result, NewResponse.class);
                // Any code other than 200 toasts the server's msg, or a default text when there is
                // no parsed answer or no msg.
                if (response == null || response.getCode() != 200) {
                    ToastUtils.showToast(response == null || Utils.isEmpty(response.getMsg()) ? "修复失败，请重试！" : response.getMsg());
                    return;
                }
                // The file name comes from the current time; millis 123456, for instance, gives
                // basePath + "123456.png".
                String path = FileUtil.basePath + System.currentTimeMillis() + ".png";
                FileCopyUtil.base64ToFile(response.getData().getResultImage(), new File(path));
                // The saved result is passed as path and the picked file as originalPath.
                startActivity(new Intent(getLifecycleActivity(), RepairDetailActivity.class)
                        .putExtra("path", path).putExtra("originalPath", original));
            }

            @Override
            public void onFailure(String error) {
                disDialog();
                // The upload's error text is shown as given.
                ToastUtils.showToast(error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }
}
