/*
 * Shows a vertical list of TopTitleBean rows through a ScanTopTitleAdapter. The constructor builds
 * the adapter and wires the layout manager, animator and adapter. The remaining methods pass
 * straight through to that adapter.
 */
package com.jk.ai.restoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.restoration.adapter.ScanTopTitleAdapter;
import com.jk.ai.restoration.bean.TopTitleBean;

import java.util.ArrayList;

public class TopTileRycView extends RecyclerView {
    private Context mContext;

    /**
     * Public, and created once in the constructor.
     */
    public ScanTopTitleAdapter adapter;

    public TopTileRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        adapter = new ScanTopTitleAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setItemAnimator(new DefaultItemAnimator());
        // Declares that changes to the adapter's content do not change the size of this
        // RecyclerView.
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    public void setRecycleList(ArrayList<TopTitleBean> mylist) {
        adapter.setList(mylist);
    }

    public void clearData() {
        adapter.clear();
    }

    public int getCount() {
        // adapter is public and can be replaced from outside. If it is set to null, this returns 0
        // instead of throwing.
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
