/*
 * Builds a page with a top navigation list, a tab strip, a view pager, and loading and
 * network-error layouts, and hands these views to IndexNinePresenter through the NineTabPageView
 * getters. `initView` inflates the layout and stores the swipe, coordinator and app bar views.
 * `initData` adds the tab strip, grabs the float-button views, and ties pull-to-refresh to the app
 * bar offset. It then calls `lazyLoad`, which asks the presenter for data. Several views live in
 * static fields so other code can reach the current page's views; `onDestroyView` nulls them. Push
 * intents arriving in `onNewIntent` forward a URL to the presenter.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineTabPageView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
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
    private LinearLayout linearTopBase;
    private CustomTabLayout tabLayout;

    public static SwipeToLoadLayout swipeToLoadLayout;
    private static IndexNinePresenter presenter;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Written by the app bar offset listener: 0 when the app bar is fully expanded, negative as it
     * collapses.
     */
    public static int verticalOffset = 0; //滑动的距离
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    /**
     * Filled from a push intent in onNewIntent; the flag is cleared in the same call right after
     * the jump, so it does not stay true between calls.
     */
    private String jumpUrl = "";
    private boolean hasPendingJump = false;

    /**
     * The tag is stored in the arguments under the key "tag", so it survives the fragment being
     * recreated from its arguments.
     */
    public static IndexNineNewFragment newInstance(String globalTag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", globalTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Static float-button getters return the views from the instance whose initData ran last, or
     * null before that and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {

        return linearFloatBtnNum;

    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * ** 加载失败时，重新加载  —— start **
     */

    public void initNetErrorClick() {
        // Only the "go to settings" text gets a listener here; the retry button is not wired in
        // this class but handed out through getRetryButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getContext());
            }
        });
    }

    /**
     * ** 加载失败时，重新加载  —— end **
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind instance fields via the generated binder; the static fields below are
        // not bound and must be nulled by hand.
        ButterKnife.unbind(this);
        // the static views and presenter go with the views, so they keep no old activity
        swipeToLoadLayout = null;
        presenter = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page visit each time the base class reports the fragment visible.
        PageStatUtil.recordPage(getContext(), "");
        if (isUserVisible) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the inherited rootView field, which initData later searches for the
        // float-button views.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();  //获取状态栏高度

        linearTopBase.setPadding(0, statusBarHeight, 0, 0); //设置内边距，避让状态栏

        // Static so the offset listener and getSwipeLayout share one reference.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }


    @Override
    protected void initData() {
        // Inflated without attaching and then added explicitly, so the tab strip takes its layout
        // params from indicatorBase and is added exactly once.
        View tabLayoutBase = LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(tabLayoutBase);

        // The tab layout is found inside indicatorBase, so this lookup must follow the addView
        // above.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);

        tabLayout.setScrollOffset(5);

        // Refresh starts disabled; the offset listener below turns it on only while the app bar is
        // fully expanded.
        swipeToLoadLayout.setOnRefreshListener(this);
        //禁用刷新
        swipeToLoadLayout.setRefreshEnabled(false);

        //增加悬浮按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        //监听AppBarLayout滑动获取距离
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, an offset of -120 after scrolling up disables refresh, and
                // returning to 0 enables it again, so a pull gesture only refreshes at the top.
                if (verticalOffset >= 0) {
                    //开启刷新
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    //禁用刷新
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad, otherwise its guard skips loading.
        isPrepared = true;
        lazyLoad();
        initNetErrorClick();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        /**
         * 推送跳入
         */
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);

        // A jump needs both the type extra and the serialized bean; if either is missing, nothing
        // happens.
        String type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + type);
        if (type != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            hasPendingJump = true; //标记有跳转
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag was set just above, so this branch always runs here and resets the flag
            // after the jump.
            if (hasPendingJump) {
                presenter.jumpPage(jumpUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both user-visible and prepared; initData sets prepared
        // and then calls this.
        if (isUserVisible && isPrepared) {
            try {
                // A pager that already has an adapter is treated as loaded, so repeated calls do
                // not fetch again; any exception while loading is caught and dropped.
                if (viewpager.getAdapter() == null) {
                    //加载页面数据
                    presenter.loadData(70002);
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getTabFragmentManager() {
        // Uses the child manager so the pager's pages are nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getFrameLayout() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * Reached only while the offset listener has refresh enabled, that is, with the app bar fully
     * expanded.
     */
    @Override
    public void onRefresh() {
        //重新加载数据
        presenter.refresh();
    }


}
