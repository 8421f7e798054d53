package com.evbevan.shoppingguide.page.point;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.dtk.lib_view.MarqueeTextView;
import com.evbevan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The orders screen as its presenter sees it: the title's right button, the notice bar, the tab
 * strip, the pager of order lists and the question button.
 */
public interface MyOrderActivityView {

    BaseFgActivity getActivity();

    /**
     * The manager the presenter builds the pager's FragmentPagerAdapter on, one order list
     * fragment a tab.
     */
    FragmentManager getPagerFragmentManager();

    LinearLayout getRightButtonContainer();

    /**
     * Hidden until the presenter makes it visible; tapping the right button container opens the
     * order search.
     */
    LinearLayout getRightHolderLayout();

    LinearLayout getRemindLayout();

    MarqueeTextView getRemindText();

    /**
     * Tapping it hides the notice bar for as long as the screen is shown.
     */
    LinearLayout getRemindCloseLayout();

    MagicIndicator getMagicIndicator();

    HackyViewPager getViewPager();

    LinearLayout getQsLayout();
}
