package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.UIUtils;
import com.jk.ai.smart.R;

/**
 * Base of the app's small dialogs: no title bar, a transparent window centred at 4/5 of the
 * screen width (e.g. 864 px on a 1080 px screen), showing layout.
 */
public class CenterDialog extends Dialog {

    protected CenterDialog(Context context, int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = UIUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(wlp);
        setContentView(layout);
    }

    /** Sets the text of TextView id and returns it. */
    protected TextView text(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        return view;
    }

    /** A tap on view id closes the dialog, then runs then (if any). */
    protected View closeOn(int id, final Runnable then) {
        View view = findViewById(id);
        view.setOnClickListener(v -> {
            dismiss();
            if (then != null) {
                then.run();
            }
        });
        return view;
    }

    /** Stores key as true when the "不再提示" box is ticked. */
    protected void keepIfTicked(String key) {
        if (((CheckBox) findViewById(R.id.checkbox)).isChecked()) {
            Storage.saveBoolean(getContext(), key, true);
        }
    }
}
