/*
 * onCreateView stores the host activity in the static field, then runs initPresenter, initView,
 * the binding of rootView and initData, in that order. Visibility reaches changeVisibility from
 * two places. onActivityCreated sends it for a tab that is not hidden, and onHiddenChanged sends
 * it on each show or hide.
 */
package com.evbevan.shoppingguide.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A tab of the index screen, which shows one tab and hides the others: showing and hiding make it
 * visible or not, the first time through onFirstVisible. The subclass inflates rootView in
 * initView, the base binds it, then initData runs.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so every instance shares it; it is set on each onCreateView and cleared on each
     * onDestroyView.
     */
    protected static FragmentActivity activity;
    protected View rootView;
    protected boolean isUserVisible;
    protected boolean isPrepared;
    /**
     * Cleared the first time the tab becomes visible, so onFirstVisible runs once per instance.
     */
    protected boolean isFirstVisible = true;

    public void initPresenter() {
    }

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onFirstVisible() {
    }

    /**
     * By default each showing loads again through lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        initPresenter();
        initView(inflater, container, savedInstanceState);
        // initView must have set rootView by now, because the binding finds its views in it.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A tab added hidden gets its first visible call later, from onHiddenChanged.
        if (!isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        isUserVisible = visible;
        if (!visible) {
            onInvisible();
            return;
        }
        if (isFirstVisible) {
            isFirstVisible = false;
            // Runs before onVisible, so the first-time setup is done before lazyLoad runs.
            onFirstVisible();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cleared when any instance's view is destroyed.
        activity = null;
    }
}
