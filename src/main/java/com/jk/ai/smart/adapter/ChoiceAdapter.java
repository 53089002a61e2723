package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;

/**
 * Single-choice rows: the chosen bean carries a flag, and a choice moves the flag to that bean
 * alone. A framed row (frame) shows the chosen bean in the blue frame; a click on it chooses the
 * bean and reports it.
 */
public abstract class ChoiceAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemListAdapter<T, VH> {

    private OnChoose<T> onChoose;

    protected ChoiceAdapter(Context context, int layout) {
        super(context, layout);
    }

    protected abstract boolean isChosen(T bean);

    protected abstract void setChosen(T bean, boolean chosen);

    public void setOnItemClick(OnChoose<T> onChoose) {
        this.onChoose = onChoose;
    }

    /**
     * Clears the choice, for example when an entry of another list is picked.
     */
    public void deSelectedAll() {
        for (T bean : list) {
            setChosen(bean, false);
        }
        notifyDataSetChanged();
    }

    /** Marks bean alone as chosen; the rows are redrawn on the next layout pass. */
    protected void choose(T bean) {
        for (T item : list) {
            setChosen(item, false);
        }
        setChosen(bean, true);
        notifyDataSetChanged();
    }

    /** Tells the screen of the chosen bean. */
    protected void report(T bean) {
        if (onChoose != null) {
            onChoose.onClick(bean);
        }
    }

    protected void frame(View row, final T bean) {
        row.setBackground(isChosen(bean) ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(bean);
                report(bean);
            }
        });
    }

    /** Each adapter names its own sub-interface for its screens. */
    public interface OnChoose<T> {
        void onClick(T bean);
    }
}
