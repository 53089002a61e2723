package com.jk.ai.smart.dialog;

import android.content.Context;

import com.jk.ai.smart.R;

/**
 * Explains adding an own picture to the cut-out before the picker opens; it shows itself from the
 * constructor. However it is closed, onCancel follows, and the caller opens the picker there.
 * Ticking "不再提示" sets "add_pic_file_flag", so the caller goes straight to the picker next time.
 */
public class AddPicDialog extends CenterDialog {

    private OnItemClickListener itemClickListener;

    public AddPicDialog(final Context context) {
        super(context, R.layout.dialog_add_pic);
        closeOn(R.id.txt_sure, null);
        setOnDismissListener(dialog -> {
            keepIfTicked("add_pic_file_flag");
            if (itemClickListener != null) {
                itemClickListener.onCancel();
            }
        });
        show();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /** The dialog was closed. */
        void onCancel();
    }
}
