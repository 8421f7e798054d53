package com.evbevan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list of titles following a ViewPager: the title of the page selected is selected
 * (its views' selected state) and scrolled into view; a tapped title selects its page.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private ViewPager viewPager;
    private int selectedPosition;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Shows the adapter's titles of the pager's pages and follows the pager from its current page. */
    public void setViewPager(ViewPager pager, TitleAdapter<?> adapter) {
        viewPager = pager;
        // The indicator must be set before setAdapter, because onBindViewHolder reads it for every
        // bind.
        adapter.indicator = this;
        setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // This must come after setAdapter, since select calls getAdapter().
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selectedPosition = position;
        // Every title is rebound so that the old one loses its selected state and the new one
        // gains it.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    /** The titles, one a page: the subclass binds a title, the indicator its selection and tap. */
    public abstract static class TitleAdapter<VH extends ViewHolder> extends Adapter<VH> {
        private RecyclerIndicatorView indicator;

        protected abstract void bindTitle(VH holder, int position);

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            bindTitle(holder, position);
            holder.itemView.setSelected(position == indicator.selectedPosition);
            // The position is read at tap time, not bind time, so a rebind or shift never leaves
            // the listener pointing at a stale page.
            holder.itemView.setOnClickListener(v -> indicator.viewPager.setCurrentItem(holder.getAdapterPosition()));
        }
    }
}
