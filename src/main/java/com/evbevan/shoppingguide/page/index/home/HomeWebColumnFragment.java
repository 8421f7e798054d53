/*
 * Shows a home-screen column as a web view inside a pull-to-refresh layout, handing its views and
 * page url to WebColumnPresenterImpl, which loads the page. initData reads the url from the
 * arguments, initializes the presenter and calls lazyLoad. lazyLoad loads the page at most once,
 * and only while the fragment is both prepared and visible; later loads come only from
 * pull-to-refresh. Each time lazyLoad passes its check it also hides IndexHomeNewFragment's float
 * ad and float button.
 */
package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.evbevan.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.evbevan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, WebColumnView {
    /*首页，专栏*/
    //数据加载
    private WebColumnPresenter presenter;
    /**
     * Package-visible; stays null until initData reads PAGE_STR_PARAM1, and getUrl returns it to
     * the presenter.
     */
    String url;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新栏
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络异常栏
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络异常：跳转到网络设置页面
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    public void setListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    /**
     * The "" + prefix turns a null name or url into the text "null", so neither stored argument is
     * null; pageIndex is stored but not read back in this class.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String url, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + url);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //懒加载
    @Override
    protected void lazyLoad() {
        // Hides the parent's float views on every call that passes the check, dropping any
        // exception thrown while doing so; isDataLoaded then limits loadPage to the first such
        // call.
        if ((isVisible) && (isPrepared)) {
            try {
                IndexHomeNewFragment.getDragFloatAd().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            if (!isDataLoaded) {
                presenter.loadPage();
                isDataLoaded = true;
            }
        }
    }

    /**
     * Set only by lazyLoad and never reset here, so any later reload goes through onRefresh.
     */
    private boolean isDataLoaded = false;

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    /**
     * The url is read first, and a failure there leaves it null; presenter.init runs before
     * isPrepared is set and lazyLoad is called, so the presenter is initialized before the first
     * loadPage.
     */
    @Override
    protected void initData() {
        try {
            url = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        lazyLoad();
        setListeners();//设置listener
    }

    @Override
    public void initPresenter() {
        // Passes this fragment to the presenter as its WebColumnView.
        presenter = new WebColumnPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Item clicks are ignored.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    /**
     * Calls loadPage directly, bypassing isDataLoaded, so pull-to-refresh reloads even after the
     * first load.
     */
    @Override
    public void onRefresh() {
        presenter.loadPage();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbind the bound fields are null, so the view getters return null until the view is
     * created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
