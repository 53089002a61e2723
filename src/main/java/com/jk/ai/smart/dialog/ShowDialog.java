package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * Confirmation dialog with a title, a message and two buttons; it shows itself from the
 * constructor. The confirm button calls onClick and the cancel button onCancel, each then closing
 * the dialog. An empty cancel text hides the cancel button (a single "retry" prompt).
 */
public class ShowDialog extends Dialog {

    private OnItemClickListener itemClickListener;

    public ShowDialog(Context context, String title, String msg, String sure, String cancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 4/5 of the screen width, e.g. 864 px on a 1080 px screen.
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_show);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_content)).setText(msg);
        TextView txtSure = findViewById(R.id.txt_sure);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        txtSure.setText(sure);
        txtCancel.setText(cancel);
        if (TextUtils.isEmpty(cancel)) {
            txtCancel.setVisibility(View.GONE);
        }
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onCancel();
                }
            }
        });
        show();
    }

    /**
     * Set right after construction; the buttons can only be tapped later.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick();

        void onCancel();
    }
}
