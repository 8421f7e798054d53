package com.evbevan.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The flexbox layout manager the goods screens lay their keyword tags out with.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        // Only the context constructor is offered; it adds no behaviour.
        super(context);
    }
}
