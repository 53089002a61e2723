package com.jk.ai.smart.dialog;

import android.content.Context;

import com.jk.ai.smart.R;

/**
 * States what face photo a face swap needs, shown from the constructor. Only its button closes it
 * and then calls onClick, where SelectPreviewActivity starts the face check. With "不再提示" ticked
 * it sets "is_select_photo_preview", so the check starts at once next time.
 */
public class VideoAndPhotoDialog extends CenterDialog {

    private OnItemClick onItemClick;

    public VideoAndPhotoDialog(final Context context) {
        super(context, R.layout.dialog_video_and_photo);
        setCancelable(false);
        findViewById(R.id.txt_sure).setOnClickListener(v -> {
            keepIfTicked("is_select_photo_preview");
            dismiss();
            if (onItemClick != null) {
                onItemClick.onClick();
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
