/*
 * Loads the goods of the view's flash-sale round and drives the page around its list: the loading
 * view or pull-to-refresh while the request runs, the error view with a reload button on failure,
 * and the parent's floating buttons as the list scrolls. initList must run before loadGoodsList,
 * since a successful load hands its goods to the adapter initList creates. total is set by each
 * successful load and scrolling by the scroll listener, and setCurrentPosition reads both to fill
 * in and switch the floating buttons.
 */
package com.evbevan.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.ddq.IndexDdqListView;
import com.evbevan.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.evbevan.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of the view's round from the server in its list (the empty item when it has none), with
 * the loading view or the pull-to-refresh while asked and the error view with reload on failure;
 * the parent's floating buttons follow the list's scroll.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * Pull-to-refresh code; the refresh spinner already shows progress, so only this code skips
     * the loading view.
     */
    private static final int CODE_REFRESH = 70001;
    /** From how many goods scrolled to the floating buttons show. */
    private static final int FLOAT_FROM = 6;

    private final IndexDdqListView view;
    private DdqGoodsListAdapter adapter;
    private int total;
    private boolean scrolling;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new DdqGoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Both callbacks pass the count of goods up to the last visible one: a zero-based index of
        // 7 gives 8, and an index of -1 gives 0, which hides the buttons.
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Set before setCurrentPosition runs, so the number button shows while dragging or
                // settling and the back-to-top button once the list is idle.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
    }

    @Override
    public void loadGoodsList(int code) {
        if (code != CODE_REFRESH) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        // The round comes from the view's round bean, so each page asks only for its own round.
        params.put("round", view.getRoundBean().getRound());
        ApiService.INSTANCE.getDdqGoods(ParamsHelper.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // the page's views may have gone while it was asked
                    if (view.getRecyclerGoodsList() != null) {
                        // Missing data or a missing list counts as no goods, which makes the
                        // adapter show its empty item and leaves total at 0.
                        List<DdqNewListBean> goods = result.getData() == null || result.getData().getList() == null
                                ? new ArrayList<>() : result.getData().getList();
                        total = goods.size();
                        adapter.setGoods(goods);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        loaded();
                    }
                }, throwable -> {
                    // On failure the error view shows over whatever the list held before; its
                    // reload button sends code 70002.
                    if (view.getRecyclerGoodsList() != null) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        loaded();
                    }
                });
    }

    /**
     * Runs on success and failure alike, so neither the loading view nor the refresh spinner stays
     * on.
     */
    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public void setCurrentPosition(int position) {
        // Below 6, for example when the last visible goods is the fifth, all floating buttons are
        // hidden.
        if (position < FLOAT_FROM) {
            view.getFloatBtnLayout().setVisibility(View.GONE);
            return;
        }
        view.getFloatBtnLayout().setVisibility(View.VISIBLE);
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        view.getFloatBtnNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        // Back to top scrolls the list to its start, expands the app bar and hides the buttons
        // until the next scroll shows them again.
        view.getFloatToTopLayout().setOnClickListener(v -> {
            view.getRecyclerGoodsList().scrollToPosition(0);
            view.getAppBarLayout().setExpanded(true, true);
            view.getFloatBtnLayout().setVisibility(View.GONE);
        });
    }
}
