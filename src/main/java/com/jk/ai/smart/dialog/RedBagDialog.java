/*
 * Shows a centered dialog with a price text and an image as soon as it is constructed, and outside
 * taps do not close it. init writes the price passed to the constructor into txt_price. The delete
 * image calls the optional onBackInterface and then dismisses. A tap on the image opens the pay
 * screen through ActivityUtil.toPay with is_count_free set to true, but only while isClick is
 * true, and it never dismisses the dialog.
 */
package com.jk.ai.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;

public class RedBagDialog extends Dialog {
    @BindView(R.id.layout_price)
    ViewGroup layout_price;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.image)
    ImageView image_Show;
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private String price;
    /**
     * This is optional; the delete tap checks it for null before calling it.
     */
    private RedBagDialog.onBackInterface onBackInterface;

    public RedBagDialog(Context activity, String price) {
        super(activity);
        this.activity = activity;
        // This has to be assigned before init runs, because init copies it into txt_price.
        this.price=price;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public void setOnBackInterface(RedBagDialog.onBackInterface onBackInterface) {
        this.onBackInterface = onBackInterface;
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_redbag, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        txt_price.setText(price);
        // Showing from the constructor means setOnBackInterface is called on a dialog that is
        // already visible.
        this.show();
    }

    private void initWindow() {
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is eight tenths of the screen; for example, 1080 * 8 / 10 = 864 px.
        wl.width = ScreenUtils.getScreenWidth(getContext()) * 8 / 10;
        window.setAttributes(wl);
    }


    public interface onBackInterface{
        void onDismiss();
    }


    @OnClick({R.id.image_delete,R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                // The callback runs before dismiss, so the dialog has not yet been dismissed when
                // onDismiss executes.
                if (onBackInterface!=null){
                    onBackInterface.onDismiss();
                }
                dismiss();
                break;
            case R.id.image:
                // When isClick is false, an image tap does nothing at all.
                if (isClick) {
                    Bundle mbundle = new Bundle();
                    // This flag goes to the pay screen in the bundle passed to ActivityUtil.toPay.
                    mbundle.putBoolean("is_count_free", true);
                    ActivityUtil.toPay(activity, mbundle);

                }
                break;
        }

    }

    /**
     * This gates the image tap in onViewClicked and starts as false, the Java default for a
     * boolean field.
     */
    private boolean isClick;


}
