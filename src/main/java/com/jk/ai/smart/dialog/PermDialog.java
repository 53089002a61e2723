/*
 * Shows a centered, title-less permission notice whose body shows one of two sections, chosen by a
 * flag, and reports the OK tap to an optional listener. The constructor does all setup through
 * init, which prepares the window before inflating and binding the layout. The bound views
 * therefore exist as soon as the object is built, but the caller still has to call show.
 * setListener can be called at any point before the tap, because the click handler checks for
 * null.
 */
package com.jk.ai.smart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

public class PermDialog extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.layout_phone)
    ViewGroup layout_phone;
    private Activity activity = null;
    private LayoutInflater layoutInflater = null;
    private PayListener listener;
    /**
     * Selects the visible section: true shows layout_save and hides layout_phone, false does the
     * reverse, so exactly one of the two is visible.
     */
    private boolean show;


    public PermDialog(Activity activity,boolean show) {
        super(activity);
        this.activity = activity;
        this.show=show;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    private void initWindow() {
        // requestWindowFeature has to run before setContentView or the platform throws, which is
        // why init calls initWindow before inflating.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is five sixths of the screen, using integer division; for example, a 1080 px
        // screen gives 1080 * 5 / 6 = 900 px.
        wl.width = UIUtils.getScreenWidth(getContext()) * 5 / 6;
        window.setAttributes(wl);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_perm_result, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        // The title is the app name followed by a fixed suffix string.
        title.setText(activity.getString(R.string.app_name)+"需要以下权限才能正常使用");
        layout_save.setVisibility(show?View.VISIBLE:View.GONE);
        layout_phone.setVisibility(show?View.GONE:View.VISIBLE);
    }



    public interface PayListener {
        void onOk();
    }


    @OnClick({ R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // The dialog is dismissed before the listener is told, so onOk runs while the
                // dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.onOk();
                }
                break;

        }
    }
}
