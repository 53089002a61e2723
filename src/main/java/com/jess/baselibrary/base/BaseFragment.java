package com.jess.baselibrary.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jess.baselibrary.utils.LoadingUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayout(), binds its views with ButterKnife, then runs
 * initParams(), initViews() and Loading() each time the view is made. Offers the same waiting
 * dialogs as BaseActivity, plus a second one for picture processing that can end in a retry
 * prompt (setError, whose button calls pic_ReUpload()).
 */
public abstract class BaseFragment extends Fragment {
    private LoadingUtil loading;
    private LoadingUtil processing;

    protected abstract int getLayout();

    /** Reads arguments; runs first. */
    protected abstract void initParams();

    /** Sets up the bound views. */
    protected abstract void initViews();

    /** Starts loading content; runs last. */
    protected abstract void Loading();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initViews();
        Loading();
    }

    /** The activity the fragment is attached to; null before onAttach. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void showDialog(String message) {
        if (loading == null) {
            loading = new LoadingUtil(getActivity());
        }
        loading.canCancel(false);
        loading.setMessage(message);
    }

    public void disDialog() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void dismissDialog() {
        disDialog();
    }

    /** Waiting dialog while a picture is processed. */
    public void showDialog2() {
        if (processing == null) {
            processing = new LoadingUtil(getActivity());
        }
        processing.canCancel(false);
        processing.setMessage("图片处理中...");
    }

    public void disDialog2() {
        if (processing != null) {
            processing.dismiss();
        }
    }

    /** Processing failed: closes the waiting dialog and offers to send the picture again. */
    public void setError() {
        disDialog2();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("图片处理失败，请重试！")
                .setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pic_ReUpload();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The button of setError's prompt; fragments override it to send the picture again. */
    public void pic_ReUpload() {
    }
}
