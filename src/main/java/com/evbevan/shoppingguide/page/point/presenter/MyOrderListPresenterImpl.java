/*
 * Pages one tab's orders into its list, and initListView must run before loadOrderList because
 * load writes into the adapter that initListView creates. loadOrderList always starts at page 1,
 * and the scroll listener asks for page + 1. The page field moves only when a page arrives, so
 * after a failed next page the same number is asked for again. The loading flag is set when a
 * request starts and cleared in loaded either way. This keeps the scroll listener from sending a
 * second request while one is running.
 */
package com.evbevan.shoppingguide.page.point.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.point.MyOrderListView;
import com.evbevan.shoppingguide.page.point.adapter.MyOrderListAdapter;
import com.evbevan.shoppingguide.page.point.bean.MyOrderBean;
import com.evbevan.shoppingguide.ui.widget.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages the signed-in user's orders of the view's tab from the server into its list: the first page
 * with the loading view (or the pull-to-refresh), the next one once the list is scrolled to its end.
 * A first page that fails shows the error view, whose button loads it again; a next page that fails
 * is said in a toast and asked again on the next scroll.
 */
public class MyOrderListPresenterImpl implements MyOrderListPresenter {
    /**
     * A page of exactly this many orders means more may follow; a shorter page ends the paging.
     */
    private static final int PAGE_SIZE = 10;
    private static final int CODE_REFRESH = 70001;

    private final MyOrderListView view;
    private MyOrderListAdapter adapter;
    /**
     * The number of the last page received; it stays 0 until the first answer.
     */
    private int page;
    private boolean loading;

    public MyOrderListPresenterImpl(MyOrderListView view) {
        this.view = view;
    }

    @Override
    public void initListView() {
        adapter = new MyOrderListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last item shows, e.g. with 10 orders when position 9 is visible.
                // It only fires if the last page was full and no request is running.
                if (!loading && adapter.hasMore()
                        && view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        // 70002 is not the refresh code, so the reload shows the loading view and hides the error
        // view.
        view.getRetryButton().setOnClickListener(v -> loadOrderList(70002));
    }

    @Override
    public void loadOrderList(int code) {
        // A pull-to-refresh already shows the swipe layout's spinner, so only the other codes show
        // the loading view.
        if (code != CODE_REFRESH) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int pageNo) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("status", view.getOrderTab().getStatus());
        params.put("page", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        ApiService.INSTANCE
                .getMyOrders(ParamsHelper.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null list counts as empty: on page 1 it clears the list, and on any page
                    // it stops the paging.
                    List<MyOrderBean> orders = result.getData() == null ? new ArrayList<>() : result.getData();
                    page = pageNo;
                    // Page 1 replaces the list and later pages append to it. hasMore is true only
                    // for a full page, e.g. 7 orders gives false.
                    adapter.addOrders(pageNo == 1, orders, orders.size() == PAGE_SIZE);
                    view.getErrorLayout().setVisibility(View.GONE);
                    loaded();
                }, throwable -> {
                    // Only a failed first page leaves nothing to show, so only it gets the error
                    // view.
                    if (pageNo == 1) {
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(view.getHostActivity().getString(R.string.my_order_load_failed));
                    }
                    loaded();
                });
    }

    /**
     * Shared end of both callbacks: it clears the flag and both spinners, whichever one was
     * started.
     */
    private void loaded() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
