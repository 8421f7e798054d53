/*
 * Builds its views in code. The constructor puts a centred 17sp dark title on a white bar; the
 * back button is added only on request and returned so the caller sets its click listener.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A top bar: a back button on the left and a title in the centre.
 */
public class QMUITopBar extends RelativeLayout {
    private final TextView titleView;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Centred in the whole bar, not in the space beside the back button, so a long title can
        // run under it.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    /**
     * Each call adds another transparent "<" button pinned left at full height, so call it once
     * per bar.
     */
    public Button addLeftBackImageButton() {
        Button back = new Button(getContext());
        back.setText("<");
        back.setGravity(Gravity.CENTER);
        back.setTextColor(Color.parseColor("#333333"));
        back.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(back, params);
        return back;
    }

    /**
     * Returns the title view so callers can style it further.
     */
    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }
}
