package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * New-version prompt, shown from the constructor. "立即更新" opens apkUrl with an ACTION_VIEW
 * intent. isUpdate 1 is a forced update: no "以后再说" button, back and outside taps do nothing,
 * and the dialog stays up after the download page is opened; otherwise the update closes it too.
 */
public class ApkUpdateDialog extends Dialog {

    public ApkUpdateDialog(final Context context, int isUpdate, final String apkUrl) {
        super(context);
        final boolean forced = isUpdate == 1;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(R.layout.dialog_apk_update);
        View txtCancel = findViewById(R.id.txt_cancel);
        txtCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (!forced) {
                    dismiss();
                }
            }
        });
        show();
    }
}
