package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * Explains adding an own picture to the cut-out before the picker opens; it shows itself from the
 * constructor. However it is closed, onCancel follows, and the caller opens the picker there.
 * Ticking "不再提示" sets "add_pic_file_flag", so the caller goes straight to the picker next time.
 */
public class AddPicDialog extends Dialog {

    private OnItemClickListener itemClickListener;

    public AddPicDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_add_pic);
        final CheckBox checkBox = findViewById(R.id.checkbox);
        findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (checkBox.isChecked()) {
                    Storage.saveBoolean(context, "add_pic_file_flag", true);
                }
                if (itemClickListener != null) {
                    itemClickListener.onCancel();
                }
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
