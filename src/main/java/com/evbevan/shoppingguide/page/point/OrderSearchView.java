package com.evbevan.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search screen as its presenter sees it: the order number input, the search button and
 * the loading view.
 */
public interface OrderSearchView {

    BaseActivity getBaseActivity();

    CleanableEditText getOrderNoEditText();

    /**
     * Tapping it searches the trimmed number; the loading views show until the answer comes.
     */
    LinearLayout getSearchLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
