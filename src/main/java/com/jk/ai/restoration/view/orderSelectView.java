/*
 * Shows ImageBean items in a four-column grid through an orderSelectAdapter. The constructor wires
 * the grid, the spacing decoration, the animator and the adapter. The list methods pass straight
 * through to the adapter.
 */
package com.jk.ai.restoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.restoration.adapter.orderSelectAdapter;
import com.jk.ai.restoration.bean.ImageBean;

import java.util.List;

public class orderSelectView extends RecyclerView {

    private Context mContext;

    public orderSelectAdapter adapter;
    private boolean isPay = true;
    public int price;

    public orderSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        adapter = new orderSelectAdapter(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        // 10 is used as pixels. With 4 spans, positions 0, 4 and 8 get the extra left gap.
        SpacesItemDecoration itemDecoration=new  SpacesItemDecoration(10);
        addItemDecoration(itemDecoration);

        setItemAnimator(new DefaultItemAnimator());
        // Declares that changes to the adapter's content do not change the size of this
        // RecyclerView.
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    public void setRecycleList(List<ImageBean> mylist) {
        adapter.setList(mylist);

    }

    public void addItem(ImageBean image){
        adapter.addItem(image);
    }

    public int getCount() {
        // adapter is public and can be replaced from outside. If it is set to null, this returns 0
        // instead of throwing.
        return adapter != null ? adapter.getItemCount() : 0;
    }


}
