package com.jk.ai.smart.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jk.ai.smart.R;

/**
 * Confirmation dialog with a title, a message and two buttons; it shows itself from the
 * constructor. The confirm button calls onClick and the cancel button onCancel, each after closing
 * the dialog. An empty cancel text hides the cancel button (a single "retry" prompt).
 */
public class ShowDialog extends CenterDialog {

    private OnItemClickListener itemClickListener;

    public ShowDialog(Context context, String title, String msg, String sure, String cancel) {
        super(context, R.layout.dialog_show);
        setCanceledOnTouchOutside(false);
        text(R.id.txt_title, title);
        text(R.id.txt_content, msg);
        text(R.id.txt_sure, sure);
        TextView txtCancel = text(R.id.txt_cancel, cancel);
        if (TextUtils.isEmpty(cancel)) {
            txtCancel.setVisibility(View.GONE);
        }
        closeOn(R.id.txt_sure, () -> {
            if (itemClickListener != null) {
                itemClickListener.onClick();
            }
        });
        closeOn(R.id.txt_cancel, () -> {
            if (itemClickListener != null) {
                itemClickListener.onCancel();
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
