package com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of tabs that scrolls: one {@link VerticalTabItemView} per entry of its adapter,
 * each as high as set. One tab is checked at a time; a tap selects its tab, and each selection is
 * told to the listeners and scrolls the tab into the middle of the strip.
 */
public class VerticalTabLayout extends ScrollView {

    /** The tabs to show. */
    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * The tab height applies only to tabs added by a later setTabAdapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, so the first selection is reported as a new selection and not a
     * reselection.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /** Shows the adapter's tabs in place of those shown, the first one selected. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // The reset makes selecting tab 0 below count as a new selection, which listeners hear
        // through onTabSelected.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabItemView tab = adapter.getTab(i);
            tab.setOnClickListener(v -> setTabSelected(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            // Only listeners added before setTabAdapter hear this first selection.
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // The position must be between 0 and the tab count minus one; otherwise tab is null and
        // getTop below throws.
        VerticalTabItemView tab = (VerticalTabItemView) tabStrip.getChildAt(position);
        boolean reselected = position == selected;
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTabItemView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // This centres the tab. With a strip height of 1000, a tab height of 100 and a tab top of
        // 900, it scrolls to 450. ScrollView keeps out-of-range targets within its range.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            // Tapping the selected tab again reports a reselection, with the same tab and
            // position.
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
