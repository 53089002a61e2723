/*
 * Shows image previews from the GPreview library with a repeating watermark drawn over the
 * view_mas layer, using its own layout.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.WaterMarkBg;
import com.previewlibrary.GPreviewActivity;

import java.util.ArrayList;

public class ImageLookActivity extends GPreviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> texts = new ArrayList<>();
        texts.add("智能扣图");
        // The watermark carries one line of text and passes -30 and 13 to WaterMarkBg.
        findViewById(R.id.view_mas).setBackgroundDrawable(new WaterMarkBg(this, texts, -30, 13));
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, bypassing GPreviewActivity's own back handling.
        finish();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }
}
