/*
 * Loads each file path in its list into the holder's image through GlideEngine. Print sheets and
 * previews differ only in item layout: the package-private constructor lets the preview subclass
 * pass its own layout, while the public one uses item_print.
 */
package com.jk.ai.photoid.adapter;

import android.content.Context;
import android.view.View;

import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.ItemListAdapter;
import com.jk.ai.smart.view.GlideEngine;

/**
 * Print sheets of the ID photo, given as file paths. Items are not clickable.
 */
public class PrintAdapter extends ItemListAdapter<String, ItemListAdapter.Holder> {

    public PrintAdapter(Context context) {
        this(context, R.layout.item_print);
    }

    PrintAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GlideEngine.createGlideEngine().loadBgImage(mContent, list.get(position), holder.image_item);
    }
}
