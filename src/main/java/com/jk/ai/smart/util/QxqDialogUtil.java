/*
 * A shared instance hands out a fresh Builder for each dialog. The Builder collects a title, a
 * message and the text and listener for two buttons, then builds and shows a non-cancelable
 * AlertDialog.
 */
package com.jk.ai.smart.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 两个按钮的提示框：按钮 1 在左（否定），按钮 2 在右（肯定）。
 */
public class QxqDialogUtil {

    /**
     * The instance has no state, so one copy serves every caller.
     */
    private static final QxqDialogUtil INSTANCE = new QxqDialogUtil();

    public static QxqDialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A new Builder per dialog keeps texts and listeners from one dialog out of the next.
     */
    public Builder dialog() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Fields left unset stay null. A button whose text is never set is not shown, and a null
         * listener still lets the button close the dialog.
         */
        private String title, message, btn1Text, btn2Text;
        private DialogInterface.OnClickListener btn1Listener, btn2Listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBtn1Text(String text) {
            btn1Text = text;
            return this;
        }

        public Builder setBtn1Listener(DialogInterface.OnClickListener listener) {
            btn1Listener = listener;
            return this;
        }

        public Builder setBtn2Text(String text) {
            btn2Text = text;
            return this;
        }

        public Builder setBtn2Listener(DialogInterface.OnClickListener listener) {
            btn2Listener = listener;
            return this;
        }

        /**
         * setCancelable(false) stops back and outside taps from dismissing the dialog, so only a
         * button closes it. show() needs a live activity on the main thread.
         */
        public AlertDialog showDialog(Activity activity) {
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(btn1Text, btn1Listener)
                    .setPositiveButton(btn2Text, btn2Listener)
                    .show();
        }
    }
}
