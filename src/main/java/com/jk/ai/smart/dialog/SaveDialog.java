/*
 * Shows a centered confirmation popup with a title, body text and action label passed to the
 * constructor, plus a share button that can be hidden. Construction sets up the window, inflates
 * dialog_save, binds its views through ButterKnife and shows the dialog at once, so a caller
 * attaches the OnItemClick listener after the popup is already visible. Every button dismisses the
 * popup, and the share and action buttons first call onShare or onFile when a listener is set.
 */
package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

public class SaveDialog extends Dialog {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_click)
    TextView txt_click;

    @BindView(R.id.txt_share_click)
    TextView txt_share_click;

    // Context
    private Context activity = null;
    // XML实例
    private LayoutInflater layoutInflater = null;
    private String title, content, msg;
    /**
     * When false, init hides the share button with GONE, so it takes no space in the layout.
     */
    private boolean isShow;

    public SaveDialog(Context context, String title, String content, String msg, boolean isShow) {
        super(context);
        this.activity = context;
        this.title = title;
        this.content = content;
        this.msg = msg;
        this.isShow = isShow;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化
        init();
    }

    /**
     * Read only when a button is tapped, so it may be set any time before that; if it is null,
     * taps just dismiss.
     */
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
        // Both sides derive from screen width with integer division: a 1080 px wide screen gives a
        // window of 810 by 720 px.
        wlp.width = UIUtils.getScreenWidth(getContext()) * 3 / 4; // 宽度
        wlp.height = UIUtils.getScreenWidth(getContext()) * 2 / 3; // 高度
        window.setAttributes(wlp);
    }

    /**
     * 初始化窗口，展示
     */
    private void init() {
        // 初始化窗口
        this.initWindow();
        // Inflated without a parent; the window attributes set in initWindow decide the dialog's
        // size.
        View view = layoutInflater.inflate(R.layout.dialog_save, null);
        this.setContentView(view);
        // 绑定body
        ButterKnife.bind(this, view);
        // The text views are non-null only after ButterKnife.bind has filled them through
        // SaveDialog_ViewBinding.
        txt_title.setText(title);
        txt_content.setText(content);
        txt_click.setText(msg);
        if (!isShow) {
            txt_share_click.setVisibility(View.GONE);
        }
        // 展示
        this.show();
    }

    @OnClick({R.id.image_delete, R.id.txt_share_click, R.id.txt_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                this.dismiss();
                break;
            // The listener runs before dismiss, so onShare is called while the popup is still
            // showing.
            case R.id.txt_share_click:
                if (onItemClick != null) {
                    onItemClick.onShare();
                }
                this.dismiss();
                break;
            case R.id.txt_click:
                if (onItemClick != null) {
                    onItemClick.onFile();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two action buttons; the image_delete icon calls neither.
     */
    public interface OnItemClick {
        void onShare();

        void onFile();
    }
}
