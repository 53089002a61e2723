package com.jk.ai.smart.dialog;

import android.content.Context;

import com.jk.ai.smart.R;

/**
 * How-to for the crop screen, shown from the constructor. Closing it with "不再提示" ticked sets
 * "crop_file_flag", which keeps CropActivity from showing it again.
 */
public class CropPlayDialog extends CenterDialog {

    public CropPlayDialog(final Context context) {
        super(context, R.layout.dialog_crop_play);
        findViewById(R.id.txt_sure).setOnClickListener(v -> {
            keepIfTicked("crop_file_flag");
            dismiss();
        });
        show();
    }
}
