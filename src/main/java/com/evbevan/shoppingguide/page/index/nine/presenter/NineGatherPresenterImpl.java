package com.evbevan.shoppingguide.page.index.nine.presenter;

import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.nine.NineGatherGoodsListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives a gather list: the goods of the gather list the intent's tag names, from the server a page
 * at a time, pulled to refresh, the loading view on the first load and the error view (its button
 * asks again) when the first page fails; the floating buttons follow the list.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherGoodsListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineGoodsList list;

    public NineGatherPresenterImpl(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void initSettings() {
        // The load-more call reads list only when it runs, after this assignment, and asks for the
        // page after the goods shown.
        list = new NineGoodsList(view.getRecyclerView(), view.getRelativeFloatBtn(), view.getFloatBtnNumLayout(),
                view.getFloatBtnToTopLayout(), () -> requestPage(list.nextPage()));
        // The reload button asks again for page 1, with the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void startLoading() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        // A pull (70001) skips the loading view and relies on the swipe layout's spinner.
        if (code == 70002) {
            startLoading();
        }
        // Every load starts again from page 1, which replaces the goods shown.
        requestPage(1);
    }

    /** The server call for a page of the list. */
    protected Observable<BaseResult<HomeGoodsListResponse>> requestGoods(Map<String, String> params) {
        return ApiService.INSTANCE.getNineGatherGoods(params);
    }

    private void requestPage(int page) {
        Map<String, String> params = new HashMap<>();
        // The tag put in the intent by the screen that opened this list.
        params.put("tag", view.getCurrentActivity().getIntent().getStringExtra("intent_tag"));
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(NineGoodsList.PAGE_SIZE));
        disposables.add(requestGoods(ParamsHelper.buildParams(params, view.getCurrentActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The loading view and the spinner are hidden on success and on failure alike.
                    showLoaded();
                    list.show(page, result.getData());
                }, throwable -> {
                    showLoaded();
                    // A later page that fails ends the list and keeps the goods shown. Only a
                    // failed page 1 shows the error view, pulls included.
                    if (page > 1) {
                        list.showLoadMoreFailed();
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void showLoaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
