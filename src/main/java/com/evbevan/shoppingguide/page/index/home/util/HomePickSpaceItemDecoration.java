/*
 * Gives each item of a two-column staggered list its spacing, with the pixel size worked out once
 * from dp.
 */
package com.evbevan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spaces the items of a two-column staggered list: the space (in dp) around and between columns
 * and under each item.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Rounds dp to pixels; for example, 8 dp at density 2.75 gives 22.5, which truncates to
        // 22.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items, such as a footer, get only the space below.
        if (params.isFullSpan()) {
            outRect.set(0, 0, 0, space);
        } else if (params.getSpanIndex() == 0) {
            // The outer edge gets the full space and the inner edge half, so two neighbouring
            // halves make one full gap, for example 11 + 11 = 22.
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
