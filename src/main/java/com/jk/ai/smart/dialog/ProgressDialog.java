/*
 * Shows a title and a ProgressView in a centered dialog that ignores key presses and outside taps,
 * so it closes only through Cancel. Building the dialog prepares it but does not display it.
 * show(String) sets the title, starts the progress view and then displays the dialog. setLimit and
 * setNormLimit only reach the progress view while the dialog is showing. Cancel pushes the limit
 * to 100 and dismisses 200 ms later.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.baselibrary.utils.UIUtils;
import com.jess.baselibrary.view.ProgressView;
import com.jk.ai.smart.R;

public class ProgressDialog extends Dialog {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.progress_v)
    ProgressView progressV;


    private Context activity = null;
    private LayoutInflater layoutInflater = null;


    public ProgressDialog(Context activity) {
        super(activity);
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }


    private void initWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is nine tenths of the screen; for example, 1080 * 9 / 10 = 972 px.
        wl.width = UIUtils.getScreenWidth(getContext()) * 9 / 10;
        window.setAttributes(wl);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_progress, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

    }


    public void show(String title) {
        titleTv.setText(title);
        progressV.start();
        this.show();
    }

    public void setLimit(int value) {
        // Because of this check, a value sent before show(String) or after dismissal is dropped,
        // not queued.
        if (this.isShowing()) {
            progressV.setLimit(value);
        }
    }


    public void setNormLimit(int normLimit) {
        if (this.isShowing()) {
            progressV.setNormLimit(normLimit);
        }
    }

    public void Cancel() {
        // This call skips the isShowing check, so it reaches the progress view even when the
        // dialog is not visible.
        progressV.setLimit(100);
        // The dismiss is posted on the progress view's handler, which leaves 200 ms for the view
        // to draw the value 100 before the dialog closes.
        progressV.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressDialog.this.dismiss();
            }
        },200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


}
