/*
 * A fragment that shows one order-list tab in a swipe-to-refresh recycler and leaves loading and
 * view updates to a presenter. newInstance stores the tab bean, index and source in the arguments,
 * and inflateView reads them back. initData then sets up the list and marks the fragment prepared.
 * lazyLoad starts the first load only when the fragment is visible, prepared and has no adapter
 * yet, while pull-to-refresh reloads through onRefresh. The presenter reaches the views and tab
 * data through the getters, so those fields must be bound before it runs.
 */
package com.evbevan.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evbevan.shoppingguide.page.point.presenter.MyOrderListPresenterImpl;
import com.evbevan.shoppingguide.page.point.presenter.MyOrderListPresenter;
import com.evbevan.shoppingguide.page.point.bean.OrderTabBean;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        MyOrderListView {

    /**
     * This is static, so every instance shares it. onResume sets it to 1 and onPause sets it to 0. With
     * several instances alive, it holds whichever call came last.
     */
    public static int visibleState = 0;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.linear_net_error_reload)//网络异常 重新加载
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initData and handed to the presenter through getLayoutManager, so it is null
     * before initData runs.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set in initPresenter; lazyLoad and onRefresh both dereference it, so initPresenter must run
     * before either of them.
     */
    private MyOrderListPresenter presenter;

    /**
     * Starts as an empty bean so that getOrderTab returns non-null before the arguments are read;
     * inflateView replaces it with the bean from the arguments.
     */
    private OrderTabBean orderTab = new OrderTabBean();
    private String tabName;
    private int pageIndex;
    private String pageFrom;

    private int pendingLoads = 0;

    /**
     * The tab bean, index and source string go into the arguments Bundle. inflateView and
     * onVisible read them back under the same keys, so a key renamed here must be renamed
     * there too.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTab, int index, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTab);
        // putSerializable stores the index as a boxed Integer, and getInt can still read it back
        // because the stored value is an Integer.
        args.putSerializable("page_index", index);
        args.putString("page_from", pageFrom);
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化 网络错误时 跳转网络设置的按钮
     */
    public void initNetSettingButton() {
        // getContext() is called when the link is clicked, not when the listener is set.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingsUtil.openNetworkSettings(getContext());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState) {
        // Passing false inflates the view without attaching it to the container, so attaching it
        // is left to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container,
                false);
        // Requires arguments set by newInstance: getArguments() returns null otherwise, and a
        // missing page_obj entry makes getTabName throw.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initData() {
        // Tells the RecyclerView that item changes do not change its own size.
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getContext()
                .getApplicationContext(), 10026, 0));

        // Set before lazyLoad so that its prepared check can pass at this point; if the fragment
        // is not yet visible, nothing loads until lazyLoad runs again.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        initNetSettingButton();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // the arguments may not have been read yet
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log(
                "RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // The check that the adapter is still null keeps the load to one per adapter. Repeated
        // visibility changes do nothing once the presenter has set an adapter. The getContext() check skips
        // the load when getContext() returns null.
        if (isVisible && isPrepared && recyclerOrderList != null &&
                recyclerOrderList.getAdapter() == null && getContext() != null) {
            // initListView runs before the first load. The initial load passes 70004, and
            // onRefresh passes 70001 instead.
            presenter.initListView();
            presenter.loadOrderList(70004);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets only through the
        // getter methods below.
        presenter = new MyOrderListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(int position) {

    }

    /***
     * mvp View接口 方法
     * */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns null after onDestroyView, because ButterKnife.unbind clears the bound fields; the
     * same holds for the other bound-view getters.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTab() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001 and skips lazyLoad's visibility and adapter
        // checks.
        presenter.loadOrderList(70001);
    }

    /***
     * mvp View接口 方法 end
     * */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Fills the @Bind fields from the view the base class returned; initData dereferences
        // those fields, so it must run only after this binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all six bound fields, so any callback that touches them after this point sees
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }
}
