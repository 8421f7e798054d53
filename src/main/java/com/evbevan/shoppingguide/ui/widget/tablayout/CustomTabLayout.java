package com.evbevan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;

/**
 * A row of page titles that scrolls sideways, bound to a ViewPager: one title per page of its
 * adapter, the selected one white in the selected text size, the others dimmer in the normal size.
 * A tap on a title shows its page; the selected title is scrolled to the scroll offset from the left.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // The strip is wrapped in width so it can grow past the view and scroll sideways.
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        // Called before any pager is set, this selects 0 over an empty strip, which changes
        // nothing.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** Shows the pager's page titles, following and choosing its page. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The listener is added on every call.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        strip.removeAllViews();
        // The pager's adapter must already be set, since its count and titles are read here.
        PagerAdapter adapter = pager.getAdapter();
        // Padding of 10dp becomes 30px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            // A tap selects the title's page; the listener above then restyles the titles.
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = (TextView) strip.getChildAt(i);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
            title.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_white : R.color.color_white_70));
        }
        // A position with no title gets no scroll.
        if (position < strip.getChildCount()) {
            // Before layout getLeft is 0, so the first scroll goes only as far as scrollOffset.
            smoothScrollTo(strip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
