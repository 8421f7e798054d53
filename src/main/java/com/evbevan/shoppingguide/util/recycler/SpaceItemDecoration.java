package com.evbevan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DimenUtil;

/**
 * Spaces a list's items by a number of dp; the type code names the kind of spacing: a row
 * (a gap before every item but the first) or, for any other code, a column (a gap below each item).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_ROW = 10010;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // The gap is converted once, at construction.
        this.space = DimenUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_ROW) {
            // The first adapter position gets no left gap, so gaps fall only between items.
            outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
        } else {
            // Every item, the last included, gets the gap below it.
            outRect.bottom = space;
        }
    }
}
