package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * How-to for the crop screen, shown from the constructor. Closing it with "不再提示" ticked sets
 * "crop_file_flag", which keeps CropActivity from showing it again.
 */
public class CropPlayDialog extends Dialog {

    public CropPlayDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_crop_play);
        final CheckBox checkBox = findViewById(R.id.checkbox);
        findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    Storage.saveBoolean(context, "crop_file_flag", true);
                }
                dismiss();
            }
        });
        show();
    }
}
