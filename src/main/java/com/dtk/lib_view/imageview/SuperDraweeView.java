package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that ImageLoader fills from a URL.
 */
public class SuperDraweeView extends AppCompatImageView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
