package com.jk.ai.smart.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jk.ai.smart.controller.AppAgrementActiivty;

/**
 * A coloured, not underlined link in a text that opens the agreement screen. type is
 * "privacy-policy" for the privacy policy or "agreement" for the user agreement.
 */
public class MyClickText extends ClickableSpan {
    private final Context context;
    private final String type;
    private final int color;

    public MyClickText(Context context, String type, int color) {
        this.context = context;
        this.type = type;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, AppAgrementActiivty.class).putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
