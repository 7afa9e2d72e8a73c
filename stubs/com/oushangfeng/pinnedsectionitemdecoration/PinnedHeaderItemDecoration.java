/*
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (com.oushangfeng, not
 * served): keeps the row of the given view type that heads the first visible rows drawn at the
 * top of the list, pushed up by the next such row. Dividers are not drawn (the one caller turns
 * them off).
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a copy of the nearest row at or above the first visible child whose view type is mType
 * over the top of the list. It rebinds that row into one spare view holder only when its position
 * changes, and shifts it up by as much as the next such row overlaps it.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mType;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mHeader;
    private int mHeaderPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mType = builder.mType;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        if (adapter != mAdapter) {
            mAdapter = adapter;
            mHeader = null;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mHeaderPosition = RecyclerView.NO_POSITION;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    mHeaderPosition = RecyclerView.NO_POSITION;
                }
            });
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != mType) position--;
        if (position < 0) return;
        if (mHeader == null) mHeader = adapter.createViewHolder(parent, mType);
        View header = mHeader.itemView;
        if (position != mHeaderPosition) {
            mHeaderPosition = position;
            adapter.bindViewHolder(mHeader, position);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(next);
            if (p > first && p != RecyclerView.NO_POSITION && adapter.getItemViewType(p) == mType) {
                if (next.getTop() < header.getHeight()) offset = next.getTop() - header.getHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int mType;

        /** type: the adapter view type of the rows to pin. */
        public Builder(int type) {
            mType = type;
        }

        public Builder setDividerId(int dividerId) {
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
