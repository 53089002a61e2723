/*
 * Holds one RecyclerView row and keeps its FrameLayout with id layout_frame in a public field, so
 * bind code can reach it without another lookup.
 */
package com.jk.ai.smart.config;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;

public class ViewGroupHolder extends RecyclerView.ViewHolder {

    public FrameLayout viewGroup;

    public ViewGroupHolder(View itemView) {
        super(itemView);
        viewGroup = itemView.findViewById(R.id.layout_frame);
    }

}
