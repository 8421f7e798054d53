package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout), which no registry serves
 * here: a layout around its child with the id swipe_target. Pulling that child down from its top past
 * the trigger distance, or setRefreshing(true), starts a refresh: a progress bar shows above the child
 * and the OnRefreshListener is called; setRefreshing(false) ends it. It has no load-more footer.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private final int touchSlop;
    private final int triggerOffset;
    private final ProgressBar header;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (64 * getResources().getDisplayMetrics().density);
        // This stub draws its own ProgressBar as the refresh header, whereas the library takes the
        // header from the layout's child with the id swipe_refresh_header.
        header = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        if (target == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with the id swipe_target");
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * This stand-in has no footer to load more with, so loading more can only be switched off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            throw new UnsupportedOperationException("no load-more footer in this SwipeToLoadLayout");
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        moveTo(refreshing ? triggerOffset : 0);
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
                && event.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = refreshEnabled && !refreshing;
            return dragging;
        }
        if (!dragging) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveTo((int) Math.max(0, (event.getY() - downY) / 2));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (offset >= triggerOffset) {
                setRefreshing(true);
            } else {
                moveTo(0);
            }
        }
        return true;
    }

    private void moveTo(int offset) {
        this.offset = offset;
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        measureChild(header, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + offset;
        target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        int headerLeft = (getWidth() - header.getMeasuredWidth()) / 2;
        int headerTop = getPaddingTop() + (offset - header.getMeasuredHeight()) / 2;
        header.layout(headerLeft, headerTop, headerLeft + header.getMeasuredWidth(), headerTop + header.getMeasuredHeight());
    }
}
