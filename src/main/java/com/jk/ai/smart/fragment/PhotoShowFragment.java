/*
 * Shows a fixed list of face swap templates passed in at creation, two per row, and keeps
 * templateIds in step with the adapter so a tapped position gives its id. A tap stores that id,
 * asks for permissions and starts the picker from the fragment. onActivityResult turns the pick
 * into a path and opens SelectPreviewActivity with the path, the stored id and isVideo().
 * VideoChangeFragment reuses the tap and result handling but fills the grid from paged requests.
 */
package com.jk.ai.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CoverGridAdapter;
import com.jk.ai.smart.controller.SelectPreviewActivity;
import com.jk.ai.smart.model.bean.PhotoResponseBean;
import com.jk.ai.smart.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photo templates of the face swap. A tap opens the picker for the user's face photo;
 * the picked photo and the template id go to SelectPreviewActivity, which checks the face.
 */
public class PhotoShowFragment extends BaseFragment {

    /**
     * Request code matched in onActivityResult; results with other codes are not handled here.
     */
    private static final int REQUEST_FACE = 150;

    protected CoverGridAdapter adapter;
    /**
     * Template ids in grid order.
     */
    protected final List<String> templateIds = new ArrayList<>();
    /**
     * Id of the last tapped template, read when the picker answers.
     */
    private String templateId;

    public static PhotoShowFragment newInstance(List<PhotoResponseBean.DataBean> list) {
        PhotoShowFragment fragment = new PhotoShowFragment();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable list, whatever
        // List type the caller passed.
        bundle.putSerializable("photo_list", new ArrayList<>(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_photo_show;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        adapter = new CoverGridAdapter(getLifecycleActivity(), 160);
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new CoverGridAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The position indexes templateIds, which is filled in the same order as the
                // adapter's items.
                templateId = templateIds.get(position);
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        // Started from the fragment, so the answer comes back to onActivityResult
                        // here and not to the host activity.
                        startActivityForResult(new Intent(getLifecycleActivity(), PictureSelectorActivity.class), REQUEST_FACE);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, false);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void Loading() {
        // Ids and grid items are added in the same order, so a grid position maps to its template
        // id.
        List<PhotoResponseBean.DataBean> list = (List<PhotoResponseBean.DataBean>) getArguments().getSerializable("photo_list");
        for (PhotoResponseBean.DataBean bean : list) {
            templateIds.add(bean.getId());
            adapter.addItem(bean.getUrl(), bean.getName());
        }
    }

    /**
     * True for the video templates, whose face swap makes a video.
     */
    protected boolean isVideo() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes end here; super has already received every
        // result.
        if (requestCode != REQUEST_FACE || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
        // When the result yields an empty path, nothing opens.
        if (!Utils.isEmpty(path)) {
            Bundle bundle = new Bundle();
            bundle.putString("photo_url", path);
            bundle.putBoolean("is_photo_or_video", isVideo());
            bundle.putString("photo_templateId", templateId);
            ActivityUtil.intentActivity(getLifecycleActivity(), SelectPreviewActivity.class, bundle);
        }
    }
}
