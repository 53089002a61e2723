package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * Title, text and one confirm button, plus "取消"; shown from the constructor. Confirm closes it
 * and calls onOK; cancel only closes it.
 */
public class CommonDialog extends Dialog {

    private CommonListener listener;

    public CommonDialog(Context context, String title, String content, String ok) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_content)).setText(content);
        TextView txtSure = findViewById(R.id.txt_sure);
        txtSure.setText(ok);
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOK();
                }
            }
        });
        findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    public void setListerner(CommonListener listener) {
        this.listener = listener;
    }

    public interface CommonListener {
        void onOK();
    }
}
