package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for FlexboxLayoutManager (com.google.android.flexbox), which is served only for AndroidX:
 * lays its items out left to right in rows (flex direction 0, ROW), each item at the top of its row
 * (align items 0, FLEX_START), starting a new row when the next item does not fit (flex wrap 1, WRAP)
 * or keeping one row (0, NOWRAP). All items are laid out; the list measures to the rows' height.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private boolean wrap = true;

    public FlexboxLayoutManager(Context context) {
        setAutoMeasureEnabled(true);
    }

    public void setFlexDirection(int flexDirection) {
        // ROW_REVERSE, COLUMN and COLUMN_REVERSE throw in this stub; the library lays them out.
        if (flexDirection != 0) {
            throw new IllegalArgumentException("only flex direction ROW is laid out here");
        }
    }

    public void setFlexWrap(int flexWrap) {
        wrap = flexWrap == 1;
    }

    public void setAlignItems(int alignItems) {
        // FLEX_END, CENTER, BASELINE and STRETCH throw here, though the library supports them.
        if (alignItems != 0) {
            throw new IllegalArgumentException("only align items FLEX_START is laid out here");
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (wrap && x > left && x + width > right) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, rowTop, x + width, rowTop + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
