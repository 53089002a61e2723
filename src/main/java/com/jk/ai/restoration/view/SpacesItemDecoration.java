/*
 * Spaces the items of a grid or staggered grid. Every item gets a right and a bottom gap, and only
 * first-column items get a left gap as well, so the outer edges and the gaps between columns are
 * all one space wide.
 */
package com.jk.ai.restoration.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels, written straight into outRect.
     */
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only the two grid managers set this. With any other manager it stays 0 and the modulo
        // below divides by zero, so the decoration needs one of those two managers.
        int spanCount=0;
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager)
                    .getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }

        // the first item of each row also gets a left margin
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            // With 4 spans, positions 0, 4 and 8 leave 0 as the remainder and get the left gap.
            outRect.left = space;
        }

        outRect.right = space;
        outRect.bottom = space;
    }
}
