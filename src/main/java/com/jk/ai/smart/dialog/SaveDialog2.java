/*
 * Shows a fixed two-button popup from layout dialog_save2 with a close icon, and reports the
 * choice through its own OnItemClick. The constructor sets up the window, inflates and binds the
 * layout through ButterKnife, then shows the dialog, so the listener is set on a popup that is
 * already visible and is read only when a button is tapped. Unlike SaveDialog it takes no text,
 * and its height follows screen height.
 */
package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

public class SaveDialog2 extends Dialog {

    // Context
    private Context activity = null;
    // XML实例
    private LayoutInflater layoutInflater = null;

    public SaveDialog2(Context context) {
        super(context);
        this.activity = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化
        init();
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // 设置无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(getContext()) * 3 / 4; // 宽度
        // Width is 3/4 of screen width and height 2/6 of screen height with integer division, so
        // 1080 by 1920 px gives 810 by 640.
        wlp.height = UIUtils.getScreenHeight(getContext()) * 2 / 6; // 高度
        window.setAttributes(wlp);
    }

    /**
     * 初始化窗口，展示
     */
    private void init() {
        // 初始化窗口
        this.initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_save2, null);
        this.setContentView(view);
        // 绑定body
        ButterKnife.bind(this, view);
        // 展示
        this.show();
    }

    @OnClick({R.id.image_delete, R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                this.dismiss();
                break;
            // cancel_btn maps to onFile and ok_btn to onShare; both dismiss afterwards, and with a
            // null listener each is just a dismiss.
            case R.id.cancel_btn:
                if (onItemClick != null) {
                    onItemClick.onFile();
                }
                this.dismiss();
                break;
            case R.id.ok_btn:
                if (onItemClick != null) {
                    onItemClick.onShare();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnItemClick {
        void onShare();

        void onFile();
    }
}
