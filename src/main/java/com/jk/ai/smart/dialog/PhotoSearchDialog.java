/*
 * Shows a centered confirmation dialog as soon as it is constructed. Outside taps and key presses
 * do not close it; only its two buttons do. init sets up the window, inflates and binds the
 * layout, then calls show, so creating the dialog is enough to display it. ok_btn stores
 * first_time as true through Storage and then calls the optional onOk listener. cancel_btn only
 * dismisses, without saving anything or calling back.
 */
package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

public class PhotoSearchDialog extends Dialog {

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private OnItemClickListener listener;
    public PhotoSearchDialog(Context activity) {
        super(activity);
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }


    private void initWindow() {
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is eight tenths of the screen; for example, 1080 * 8 / 10 = 864 px.
        wl.width = UIUtils.getScreenWidth(getContext()) * 8 / 10;
        window.setAttributes(wl);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.photo_search_dialog2, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        // Showing from the constructor means the dialog is already visible when
        // setItemClickListener is called.
        this.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.ok_btn:
                dismiss();
                // The flag is saved with the Context passed to the constructor, and before onOk
                // runs.
                Storage.saveBoolean(activity, "first_time", true);
                if (listener != null) {
                    listener.onOk();
                }
                break;
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {

        void onOk();
    }

}
