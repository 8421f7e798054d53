package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;

/**
 * A frame around a screen's content (its children in the layout) that shows one state at a time:
 * loading, the content, an empty text, or an error text with a retry button.
 */
public class LoadStatusView extends FrameLayout {
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final Button retryButton;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = newText(R.string.load_status_empty);
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        error.addView(newText(R.string.load_status_error));
        retryButton = new Button(context);
        retryButton.setText(R.string.load_status_retry);
        error.addView(retryButton);
        errorView = error;
        // Added in the constructor, before the layout's own children, and all hidden, so the
        // content shows until a show call.
        for (View state : new View[]{loadingView, emptyView, errorView}) {
            state.setVisibility(GONE);
            addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private TextView newText(int textId) {
        TextView text = new TextView(getContext());
        text.setText(textId);
        text.setTextColor(Color.parseColor("#999999"));
        return text;
    }

    public void setRetryClickListener(OnClickListener listener) {
        // Only the button reacts; the error text does not.
        retryButton.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        // Null means no state view, so show reveals every content child.
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Shows the state view given, or the content when it is null, and hides the rest. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not one of the three state views counts as content.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // A state view shows only when it is the one asked for; content shows only when none
            // is.
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }
}
