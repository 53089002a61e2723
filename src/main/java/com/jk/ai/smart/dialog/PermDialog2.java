/*
 * Shows a consent dialog whose body turns two bracketed phrases into colored, tappable spans, and
 * records acceptance in storage. init sets up the window, inflates and binds the layout, and fills
 * txt_show. It then looks up each bracketed phrase in the body string and attaches a MyClickText
 * tagged "privacy-policy" or "agreement". The sure button stores premission_allow as true and then
 * calls onOk. The cancel button only dismisses and calls onNotAgree, leaving storage unchanged.
 */
package com.jk.ai.smart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyClickText;

public class PermDialog2 extends Dialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.txt_show)
    TextView txt_show;
    private Activity activity = null;
    private LayoutInflater layoutInflater = null;
    private PayListener listener;


    public PermDialog2(Activity activity) {
        super(activity);
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    private void initWindow() {
        // This has to come before setContentView in init, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is seven eighths of the screen; for example, 1080 * 7 / 8 = 945 px.
        wl.width = UIUtils.getScreenWidth(getContext()) * 7 / 8;
        window.setAttributes(wl);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_permisson, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        txt_show.setText(activity.getResources().getString(R.string.txt_show));
        String str = activity.getResources().getString(R.string.secret_info2);
        SpannableString ss = new SpannableString(str);
        String yinsizhengce = activity.getResources().getString(R.string.yinsizhengce);
        // The brackets are added here because setTxtSpan searches the body for the bracketed form.
        // If secret_info2 holds the bare name without brackets, it gets no span.
        yinsizhengce="《"+yinsizhengce+"》";
        // Both calls mark the same SpannableString, which is handed to tv_content only after both
        // sets of spans are in place.
        setTxtSpan(ss, "privacy-policy", yinsizhengce);
        String yonghuxieyi = activity.getResources().getString(R.string.yonghuxieyi);
        yonghuxieyi="《"+yonghuxieyi+"》";
        setTxtSpan(ss, "agreement", yonghuxieyi);
        tv_content.setText(ss);
        // LinkMovementMethod makes the TextView deliver taps to clickable spans in its text;
        // without it the spans are drawn but never receive taps. The transparent highlight hides
        // the color painted on the tapped range.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 设置富文本点击事件
     */
    private void setTxtSpan(SpannableString tvStr, String span, String text) {
        // Each gap between split pieces is one occurrence of text, and copy grows to the start of
        // the next one. For example, "A《X》B《X》C" splits into A, B, C, giving spans 1–4 and 5–8. If
        // text is absent, sp has one piece and no span is set. split reads text as a regular
        // expression; the limit -1 keeps a trailing empty piece, so a text at the very end gets
        // its span too.
        String tvContent = tvStr.toString();
        String[] sp = tvContent.split(text, -1);
        String copy = sp[0];
        for (int i = 0; i <= sp.length - 2; i++) {
            tvStr.setSpan(new MyClickText(activity, span, activity.getResources().getColor(R.color.main_color)),
                    copy.length(), copy.length() + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            copy = copy + text + sp[i + 1];
        }
    }


    public interface PayListener {
        void onOk();

        void onNotAgree();
    }


    @OnClick({R.id.sure, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                dismiss();
                // The flag is written before onOk runs, so a listener that reads premission_allow
                // already sees true. The write uses the context from ContextUtils, not the
                // activity.
                Storage.saveBoolean(ContextUtils.getContext(), "premission_allow", true);
                if (listener != null) {
                    listener.onOk();
                }
                break;
            case R.id.cancel:
                // Cancel writes nothing, so any premission_allow value stored earlier stays as it
                // was.
                dismiss();
                if (listener != null) {
                    listener.onNotAgree();
                }
                break;
        }
    }


}
