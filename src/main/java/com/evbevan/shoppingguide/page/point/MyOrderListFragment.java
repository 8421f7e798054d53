/*
 * Shows one tab's order list inside the order screen's pager and loads it only when the tab is
 * both visible and ready. newInstance packs the tab, its position and its source into the
 * arguments, and inflateView reads them back when the view is created. onCreateView binds the
 * views, initData configures the list and calls lazyLoad, and lazyLoad asks the presenter to set
 * up the list and fetch orders once. Pull-to-refresh fetches again through the presenter, which
 * gets the views and tab data through the MyOrderListView getters.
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
import com.evbevan.shoppingguide.page.point.presenter.MyOrderListPresenter;
import com.evbevan.shoppingguide.page.point.presenter.MyOrderListPresenterImpl;
import com.evbevan.shoppingguide.page.point.bean.OrderTabBean;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * @des ${我的订单子列表Fragment}
 */

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, MyOrderListView {
    //当前列表的tab实体
    private OrderTabBean orderTab = new OrderTabBean();
    //当前tab的name
    private String tabName;
    //页面状态标记，onResume()中置1，onPause()中置0
    public static int visibleState = 0;
    //列表fragment索引
    private int pageIndex;
    //来源标记
    private String pageFrom;
    //列表布局管理器
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;
    //mvp的presenter对象
    private MyOrderListPresenter presenter;
    /**
     * These fields are injected in onCreateView and cleared in onDestroyView(), so they are only valid between
     * those calls.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * The list is the view with id swipe_target inside the SwipeToLoadLayout, not a view named
     * after the field.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * The empty public constructor lets the system recreate the fragment. Data travels only
     * through newInstance's arguments, not through constructor parameters.
     */
    public MyOrderListFragment() {
    }

    //通过bundle创建本类的实体
    public static MyOrderListFragment newInstance(OrderTabBean orderTab, int position, String pageFrom) {
        // Keys must match those read in inflateView and onVisible; the tab must be
        // Serializable to survive recreation.
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTab);
        // The position is boxed to an Integer and stored as Serializable. getInt in inflateView
        // can still read it back, because the stored value is an Integer.
        args.putSerializable("page_index", position);
        args.putString("page_from", pageFrom);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //设置网络错误时的“去设置网络”监听
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is used, so this is valid only while the fragment is attached.
                NetworkSettingsUtil.openNetworkSettings(getContext());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself. The arguments are read
        // right after, so the fragment must be built with newInstance, or getArguments returns
        // null and this throws.
        rootView = inflater.inflate(R.layout.fragment_my_order_list,
                container, false);
        //获取Tab数据，每个列表fragment专属了一个tab实体
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        // A null tab object under page_obj would throw here. The tab name is cached so the getters
        // can return it without the tab.
        tabName = orderTab.getTabName();
        //列表索引和来源
        pageIndex = getArguments().getInt("page_index");
        // pageFrom is null if newInstance was given null. Only getPageFrom reads it here.
        pageFrom = getArguments().getString("page_from");
    }

    /**
     * isPrepared is set only after the layout manager and spacing are in place, so lazyLoad cannot
     * start loading into an unconfigured list. The refresh listener is attached after the first
     * load request.
     */
    @Override
    protected void initData() {
        //启用RecyclerView优化，使RecyclerView已固定大小
        recyclerOrderList.setHasFixedSize(true);
        //设置布局管理器，来自成员变量的实例化
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                false);
        // The same manager instance is kept in a field so the presenter can read scroll positions
        // through getLayoutManager.
        recyclerOrderList.setLayoutManager(layoutManager);
        //设置下间隔分割线
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(),
                10026, 0));
        //标记视图已准备好
        isPrepared = true;
        //加载数据
        lazyLoad();

        //下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //网络错误时跳转网络设置监听
        setNetErrorClickListener();
    }

    //标签名为空时从参数中重新读取
    @Override
    protected void onVisible() {
        // When tabName is still null at this point, all four values are re-read from the
        // arguments, the same way inflateView reads them. For example, if visibility arrives
        // before inflateView has run, the getters return the tab data and not null.
        super.onVisible();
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
        if (isVisible) {
        }
    }

    /**
     * Loads only when the fragment is visible, initData has marked it prepared, the list is bound
     * and the fragment has a context. Once the list has an adapter, later calls do nothing, so
     * switching tabs back and forth does not reload the list.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" +
                isVisible);
        //可见、已准备好且尚未设置适配器时才加载
        if (isVisible && isPrepared && recyclerOrderList != null &&
                recyclerOrderList.getAdapter() == null && getContext() != null) {
            presenter.initListView();
            // The first load passes a different code than onRefresh does, so the presenter can
            // tell an initial load from a pull-to-refresh.
            presenter.loadOrderList(70004);
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must run before the fragment becomes visible
        // and prepared.
        presenter = new MyOrderListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity held by the base class rather than calling getActivity().
        return this.activity;
    }

    /**
     * The getters from here down return bound views, which are null before onCreateView binds them
     * and after onDestroyView unbinds them.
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
        //下拉刷新
        presenter.loadOrderList(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through inflateView and sets rootView. Binding has to follow so
        // the annotated fields exist before initData uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the root view, so fields are ready for
        // initData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the views, so a presenter callback that arrives after this
        // sees null from the view getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // visibleState is static and shared by every instance. A pause in any list fragment sets
        // it to 0, even if another one is still resumed.
        visibleState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to 1 on any resume. With several tabs, the last lifecycle call across all of them
        // decides the value.
        visibleState = 1;
    }
}
