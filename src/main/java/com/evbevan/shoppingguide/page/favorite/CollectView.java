package com.evbevan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab as CollectPresenter drives it: the goods list with pull to refresh, the
 * "manage" button and its bar ("all" and "invalid" ticks with their counts, "delete"), the loading,
 * error and not-signed-in views and the floating buttons.
 */
public interface CollectView {
    /**
     * Used as the context for login checks, requests and starting screens.
     */
    Activity hostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeftText();

    TextView getInvalidNumText();

    TextView getInvalidBracketRightText();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllBracketLeftText();

    TextView getAllNumText();

    TextView getAllBracketRightText();

    LinearLayout getDeleteLayout();

    /**
     * The presenter sets its layout manager, decoration and adapter.
     */
    RecyclerView getGoodsListView();

    /**
     * Wraps the goods list; the presenter stops its spinner on every answer.
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * Holds the network settings link as well as the reload button.
     */
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    /** The not-signed-in view, holding the button to the login screen. */
    LinearLayout getNotLoginLayout();

    /** The floating buttons: "current/total" while scrolling, back to top when still. */
    RelativeLayout getFloatButtonLayout();
}
