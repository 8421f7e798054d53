/*
 * Hosts a tabbed pager screen. It inflates its layout, hands its views to an IndexDdqPresenterImpl
 * through IndexDdqFragmentView, and lets the presenter fill the view pager the first time the
 * fragment is both prepared and visible to the user. Besides the bound fields, it publishes the
 * coordinator, app bar and floating-button views through static fields and records the app bar's
 * scroll offset in a static int, so IndexDdqNewListFragment can read and drive them without
 * holding this fragment. The view statics are set in initView and cleared in onDestroyView.
 */
package com.evbevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.evbevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqFragmentView {
    /**
     * Shared by every instance: the last fragment to run initView sets it, and any instance's
     * onDestroyView clears it.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, floatToTopLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;

    private IndexDdqPresenter presenter;
    /**
     * Latest vertical offset reported by the app bar, 0 when fully expanded and negative as it
     * collapses. IndexDdqNewListFragment reads it to decide whether a downward drag should expand
     * the bar.
     */
    public static int scrollOffset = 0;


    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for the back key and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // Stored in statics so IndexDdqNewListFragment's getters can return them; they stay null
        // until this runs.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        // Registered before lazyLoad so scrollOffset tracks the bar from the start. appBarLayout
        // is the static set in initView, so initView must have run first.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Marking the fragment prepared and calling lazyLoad right away builds the pager now if
        // the fragment is already visible to the user.
        isPrepared = true;
        lazyLoad();
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetworkSettingsUtil.openNetworkSettings(getActivity()));
    }

    @Override
    public void initPresenter() {
        // lazyLoad calls this presenter. If it were still null there, the exception would be
        // caught and logged, and the pager would stay empty.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page under an empty name each time onVisible runs.
        PageStatUtil.recordPage(getContext(), "");
        if (isUserVisible) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Needs both flags: prepared means initData has run and the views exist, and user-visible
        // means the page is on screen. The adapter check makes initPager run once per created
        // view, so later calls do nothing.
        if (isUserVisible && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initPager();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields; the statics below are not bound by ButterKnife and are cleared
        // by hand.
        ButterKnife.unbind(this);
        // the static views go with the views, so they keep no old activity
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments created through it are nested in this fragment
        // and removed with it.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

}
