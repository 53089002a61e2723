package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import com.jk.ai.smart.R;

/**
 * Category chips above a screen's lower list: the chosen chip white on the blue shape, the others
 * grey. Single choice: a click marks only the clicked chip, then reports it with its position.
 */
public abstract class ChipAdapter<T> extends ChoiceAdapter<T, ItemListAdapter.Holder> {

    private OnChipClick<T> onChipClick;

    protected ChipAdapter(Context context, int layout) {
        super(context, layout);
    }

    protected abstract String name(T bean);

    public void setOnItemClick(OnChipClick<T> onChipClick) {
        this.onChipClick = onChipClick;
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T bean = list.get(position);
        holder.txt_title.setText(name(bean));
        holder.txt_title.setBackground(isChosen(bean) ? mContent.getResources().getDrawable(R.drawable.shape_blue_cor25) : null);
        holder.txt_title.setTextColor(mContent.getResources().getColor(isChosen(bean) ? R.color.white : R.color.color_666));
        holder.txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before notifyDataSetChanged, which makes it unknown until the next layout.
                int position = holder.getAdapterPosition();
                choose(bean);
                if (onChipClick != null) {
                    onChipClick.onClick(bean, position);
                }
            }
        });
    }

    /** Each adapter names its own sub-interface for its screen. */
    public interface OnChipClick<T> {
        void onClick(T bean, int position);
    }
}
