package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.ui.widget.MyGridView;
import com.evbevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home tab as HomePresenter drives it: the header, the pager of pages with its tabs, the
 * category grid, the error view and the floating ad.
 */
public interface IndexHomeView {
    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceHolder();

    View getMsgPoint();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    Activity getHostActivity();

    /**
     * Its child fragment manager holds the pager's pages.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    /**
     * Must contain a button with id btn_net_error_reload, whose click asks for the pages again.
     */
    LinearLayout getErrorReloadBase();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatImage();
}
