// Stand-in for the pay and account module's consent dialog (module not rebuilt): shows the
// consent text with agree and exit buttons and reports the choice to its callback.
package com.jk.fufeicommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FufeiCommonXYDialog extends Dialog {

    public interface XYDialogCallback {
        void exit();

        void yes();
    }

    private static final String TEXT = "欢迎使用！我们依据相关法律法规制定了《用户协议》和《隐私政策》，"
            + "用于说明我们如何收集、使用和保护您的个人信息。为向您提供图片处理服务，我们需要读取您选择的图片。"
            + "请您在使用前仔细阅读并充分理解上述协议。点击“同意”即表示您已阅读并同意全部条款。";

    private XYDialogCallback callBack;

    public FufeiCommonXYDialog(Context context) {
        super(context);
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("用户协议与隐私政策");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(context);
        content.setText(TEXT);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        Button exit = new Button(context);
        exit.setText("不同意并退出");
        buttons.addView(exit, new LinearLayout.LayoutParams(0, -2, 1));
        Button agree = new Button(context);
        agree.setText("同意");
        buttons.addView(agree, new LinearLayout.LayoutParams(0, -2, 1));
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.exit();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.yes();
            }
        });
        setContentView(root);
    }

    public FufeiCommonXYDialog setCallBack(XYDialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }
}
