package com.jk.ai.smart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sticker layout for hairstyles and skies: one sticker at a time, swapped with {@link #replace}.
 */
public class StickerHairLayout extends StickerLayout {

    public StickerHairLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoneSticker() {
        return getStickers().isEmpty();
    }

    /**
     * Puts sticker in place of the last one, keeping where the user moved it. The new picture
     * takes the old one's width and keeps its own aspect ratio.
     */
    public void replace(Sticker sticker) {
        int index = getStickers().size() - 1;
        Sticker old = getStickers().get(index);
        sticker.setCenterX(old.getCenterX());
        sticker.setCenterY(old.getCenterY());
        sticker.setMHeight(old.getMWidth() * sticker.getMHeight() / sticker.getMWidth());
        sticker.setMWdith(old.getMWidth());
        sticker.matrix.set(old.matrix);
        sticker.pendingFit = old.pendingFit;
        setList(sticker, index);
    }
}
