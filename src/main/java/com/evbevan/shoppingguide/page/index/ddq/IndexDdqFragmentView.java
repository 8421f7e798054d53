/*
 * Contract that the tabbed pager host fragment implements so its presenter can reach the views it
 * drives: the loading and error-reload panels with their retry button, the tab backdrop, the
 * indicator and the view pager, plus the host activity and a fragment manager.
 */
package com.evbevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqFragmentView {


    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    android.support.v4.app.FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();
}
