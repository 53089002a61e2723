package com.jk.ai.smart.dialog;

import android.content.Context;

import com.jk.ai.smart.R;

/**
 * Title, text and one confirm button, plus "取消"; shown from the constructor. Confirm closes it
 * and calls onOK; cancel only closes it.
 */
public class CommonDialog extends CenterDialog {

    private CommonListener listener;

    public CommonDialog(Context context, String title, String content, String ok) {
        super(context, R.layout.dialog_common);
        text(R.id.txt_title, title);
        text(R.id.txt_content, content);
        text(R.id.txt_sure, ok);
        closeOn(R.id.txt_sure, () -> {
            if (listener != null) {
                listener.onOK();
            }
        });
        closeOn(R.id.txt_cancel, null);
        show();
    }

    public void setListerner(CommonListener listener) {
        this.listener = listener;
    }

    public interface CommonListener {
        void onOK();
    }
}
