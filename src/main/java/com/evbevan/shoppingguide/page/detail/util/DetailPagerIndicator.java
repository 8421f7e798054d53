/*
 * Keeps a row of page dots in step with a ViewPager. Registered as the pager's page-change
 * listener, it resizes and restyles every dot each time a page is selected. Only onPageSelected
 * does any work, and the scroll callbacks are empty. It keeps the list it was given and counts the
 * dots once, at construction.
 */
package com.evbevan.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.util.log.DensityUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    /**
     * Fixed at construction, so dots added to or removed from the list later are not counted.
     */
    private int pageCount;
    private List<View> dotViews;

    /**
     * Marks the dot of the selected page among the dots handed to it, one dot a page.
     */
    public DetailPagerIndicator(List<View> dotViews) {
        this.dotViews = dotViews;
        this.pageCount = dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With an empty list the loop never runs, so the modulo below never divides by zero.
        for (int i = 0; i < pageCount; i++) {
            // The modulo maps positions past the last dot back onto the row; for example, with 4
            // dots, position 6 highlights dot 2.
            if (position % pageCount == i) {
                // Each dot gets a new params object. The selected dot becomes a 15×5dp bar and the
                // others 5×5dp squares, all with 2.5dp margins on each side. Using
                // LinearLayout.LayoutParams assumes the dots sit in a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5);
                params.rightMargin = DensityUtil.dp2px(2.5);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(15.0);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5);
                params.rightMargin = DensityUtil.dp2px(2.5);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
