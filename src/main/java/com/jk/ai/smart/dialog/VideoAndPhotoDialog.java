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
 * States what face photo a face swap needs, shown from the constructor. Only its button closes it
 * and then calls onClick, where SelectPreviewActivity starts the face check. With "不再提示" ticked
 * it sets "is_select_photo_preview", so the check starts at once next time.
 */
public class VideoAndPhotoDialog extends Dialog {

    private OnItemClick onItemClick;

    public VideoAndPhotoDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_video_and_photo);
        final CheckBox checkBox = findViewById(R.id.checkbox);
        findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    Storage.saveBoolean(context, "is_select_photo_preview", true);
                }
                dismiss();
                if (onItemClick != null) {
                    onItemClick.onClick();
                }
            }
        });
        show();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick();
    }
}
