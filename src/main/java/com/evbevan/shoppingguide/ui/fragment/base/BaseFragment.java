/*
 * Gives pager pages a fixed setup order. onCreateView runs initPresenter, then the subclass's
 * inflateView, which has to set rootView before ButterKnife binds to it, and only then initData,
 * so that initData sees the bound fields. setUserVisibleHint records isVisible and calls
 * onVisible, which by default runs lazyLoad, or onInvisible.
 */
package com.evbevan.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page inside a pager, loaded lazily: the pager's setUserVisibleHint makes it visible or not.
 * The subclass inflates rootView in inflateView, the base binds it, then initData runs.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /**
     * Taken from getActivity in onAttach, so it stays null until the fragment attaches.
     */
    protected FragmentActivity activity;
    protected boolean isVisible;
    protected boolean isPrepared;

    public void initPresenter() {
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs on every change to true, whether or not onCreateView has run yet, so an
        // override that touches views must allow for rootView still being null.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Clears the bound view fields, which point into the view hierarchy being destroyed.
        ButterKnife.unbind(this);
    }
}
