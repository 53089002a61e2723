package com.jk.ai.smart.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jk.ai.smart.R;

/**
 * New-version prompt, shown from the constructor. "立即更新" opens apkUrl with an ACTION_VIEW
 * intent. isUpdate 1 is a forced update: no "以后再说" button, back and outside taps do nothing,
 * and the dialog stays up after the download page is opened; otherwise the update closes it too.
 */
public class ApkUpdateDialog extends CenterDialog {

    public ApkUpdateDialog(final Context context, int isUpdate, final String apkUrl) {
        super(context, R.layout.dialog_apk_update);
        final boolean forced = isUpdate == 1;
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
        closeOn(R.id.txt_cancel, null).setVisibility(forced ? View.GONE : View.VISIBLE);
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
