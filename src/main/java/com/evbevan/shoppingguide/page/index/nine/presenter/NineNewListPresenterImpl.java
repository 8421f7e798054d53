/*
 * Fetches a tab's goods a page at a time and switches between the list and a status view (loading,
 * empty or error) held in the view's scroll view. The first loadData builds the shared
 * NineGoodsList, and requestPage sends the current page. The list's load-more callback advances
 * page and calls requestPage again. Answers come back on the main thread: a good one goes through
 * show, which either hides the status container or shows the empty view, and a failed one goes to
 * the error handling.
 */
package com.evbevan.shoppingguide.page.index.nine.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.nine.NineNewListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives a 9.9 tab's page: the tab's goods from the server a page at a time, the loading view
 * before the first, the empty view when the tab has none, the error view (its button asks again)
 * when the first page fails; the 9.9 tab's floating buttons follow the list.
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {
    private final NineNewListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineGoodsList list;
    /**
     * The page the next requestPage sends; the list's callback sets it from the goods shown, e.g.
     * 20 goods give 20 / 10 + 1 = 3.
     */
    private int page = 1;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void startLoading() {
        showStatus(R.id.linear_loading);
    }

    @Override
    public void loadData(int code) {
        // Rewired on each call; the retry starts again from page 1 behind the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> {
            setPage(1);
            startLoading();
            loadData(70002);
        });
        // Built only once, so later calls reuse its adapter and scroll listener and just request
        // again.
        if (list == null) {
            list = new NineGoodsList(view.getRecyclerView(), view.getRelativeFloatBtn(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnToTopLayout(), () -> {
                        setPage(list.nextPage());
                        requestPage();
                    });
        }
        requestPage();
    }

    @Override
    public void updateFloat() {
        if (list != null) {
            list.updateFloat();
        }
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(view.getTabBean().getId()));
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(NineGoodsList.PAGE_SIZE));
        // Copied so the answer is handled for the page it asked for, even if page has moved on
        // before it comes.
        final int asked = page;
        disposables.add(ApiService.INSTANCE.getNineGoods(ParamsHelper.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(asked, result.getData()), throwable -> {
                    // A failed later page keeps the goods shown and ends the list; only a failed
                    // first page puts the error view in its place.
                    if (asked > 1) {
                        list.showLoadMoreFailed();
                    } else {
                        showStatus(R.id.linear_net_error_reload);
                    }
                }));
    }

    private void show(int asked, HomeGoodsListResponse data) {
        list.show(asked, data);
        // Checked after the page is merged, so only a first page with no goods shows the empty
        // view.
        if (list.isEmpty()) {
            showStatus(R.id.relative_empty_base);
        } else {
            view.getScrollView().setVisibility(View.GONE);
        }
    }

    /** Shows the status view of the id (loading, error or empty) in the list's place. */
    private void showStatus(int id) {
        // The container is shown first, then exactly one of its three views is made visible.
        view.getScrollView().setVisibility(View.VISIBLE);
        view.getLoadingLayout().setVisibility(id == R.id.linear_loading ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(id == R.id.linear_net_error_reload ? View.VISIBLE : View.GONE);
        view.getScrollView().findViewById(R.id.relative_empty_base).setVisibility(id == R.id.relative_empty_base ? View.VISIBLE : View.GONE);
    }
}
