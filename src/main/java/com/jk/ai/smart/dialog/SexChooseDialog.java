/*
 * Shows a centered popup where the user taps one of two options, coded 0 and 1, then confirms,
 * skips or closes, and reports the code with a confirmed flag. The constructor sets up the window,
 * inflates dialog_sex_choose, binds views through ButterKnife and shows the popup, so the
 * onCallBack listener is attached after it is visible. Tapping an option only updates the stored
 * code and the icons through selectSex; the other three buttons dismiss and then call onDismmiss.
 */
package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class SexChooseDialog extends Dialog {

    @BindView(R.id.txt_man)
    TextView txt_man;
    @BindView(R.id.txt_woman)
    TextView txt_woman;

    // Context
    private Context activity = null;
    // XML实例
    private LayoutInflater layoutInflater = null;
    /**
     * Starts at 0 by Java's int default, so confirming without tapping an option reports 0, the
     * same code txt_man sets.
     */
    private int sex;

    public SexChooseDialog(Context context) {
        super(context);
        this.activity = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化
        init();
    }

    /**
     * If this is null, the dismissing buttons just close the popup without reporting anything.
     */
    private onCallBack onCallBack;

    public void setOnCallBack(SexChooseDialog.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * 初始化窗口，展示
     */
    private void init() {
        // 初始化窗口
        this.initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_sex_choose, null);
        this.setContentView(view);
        // 绑定body
        ButterKnife.bind(this, view);
        // 展示
        this.show();
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // Unlike the two Save dialogs, a tap outside never closes this popup; its buttons are what
        // report through onDismmiss.
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is 8/10 of screen width and height 3/7 of screen height with integer division, so
        // 1080 by 1920 px gives 864 by 822.
        wlp.width = UIUtils.getScreenWidth(getContext()) * 8 / 10; // 宽度
        wlp.height = UIUtils.getScreenHeight(getContext()) * 3 / 7;
        window.setAttributes(wlp);
    }

    @OnClick({R.id.image_delete, R.id.txt_man, R.id.txt_woman, R.id.txt_not_choose, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close and skip both report isOK false but still pass whatever code is currently
            // stored.
            case R.id.image_delete:
                this.dismiss();
                if (onCallBack != null) {
                    onCallBack.onDismmiss(sex, false);
                }
                break;
            case R.id.txt_man:
                selectSex(0);
                break;
            case R.id.txt_woman:
                selectSex(1);
                break;
            case R.id.txt_not_choose:
                this.dismiss();
                if (onCallBack != null) {
                    onCallBack.onDismmiss(sex, false);
                }
                break;
            case R.id.txt_sure:
                // Only txt_sure reports isOK true; the popup is dismissed first, then the callback
                // runs.
                this.dismiss();
                if (onCallBack != null) {
                    onCallBack.onDismmiss(sex, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the code and swaps the top drawables so one option shows the selected icon: code 0
     * selects the man icon and unselects the woman icon, and code 1 does the reverse.
     */
    private void selectSex(int sex) {
        this.sex = sex;
        Drawable sexMan = sex == 0 ? activity.getResources().getDrawable(R.mipmap.icon_sex_man_select) :
                activity.getResources().getDrawable(R.mipmap.icon_sex_man_not_select);
        Drawable sexWoman = sex == 1 ? activity.getResources().getDrawable(R.mipmap.icon_sex_woman_select) :
                activity.getResources().getDrawable(R.mipmap.icon_sex_woman_not_select);
        txt_man.setCompoundDrawablesWithIntrinsicBounds(null, sexMan, null, null);
        txt_woman.setCompoundDrawablesWithIntrinsicBounds(null, sexWoman, null, null);
    }

    public interface onCallBack {
        void onDismmiss(int sex, boolean isOK);
    }
}
