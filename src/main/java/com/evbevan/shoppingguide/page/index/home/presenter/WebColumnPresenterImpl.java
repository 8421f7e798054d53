/*
 * Sets up and loads a web column. init gives the web view a client and wires the reload button to
 * loadPage. Each loadPage hides the error view and asks the server for the page at the column's
 * URL. The returned HTML goes into the web view, or the error view shows on failure.
 */
package com.evbevan.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebViewClient;

import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.home.WebColumnView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the column's page at its URL and shows it in the web view, the loading view
 * meanwhile (the pull's progress when pulled), the error view with reload when that fails.
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {
    private final WebColumnView view;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // With a client set, links tapped in the page open in this web view and are not handed to
        // another app.
        view.getWebView().setWebViewClient(new WebViewClient());
        view.getReloadButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        view.getErrorView().setVisibility(View.GONE);
        // During a pull the swipe layout shows its own progress, so the loading view only covers
        // loads from the fragment or the reload button.
        if (!view.getSwipeLayout().isRefreshing()) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", view.getUrl());
        ApiService.INSTANCE.getWebColumn(ParamsHelper.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    stopLoading();
                    view.getSwipeLayout().setVisibility(View.VISIBLE);
                    // The column's URL serves as base and history URL, so relative links in the
                    // returned HTML resolve against it.
                    view.getWebView().loadDataWithBaseURL(view.getUrl(), result.getData(), "text/html", "utf-8", view.getUrl());
                }, throwable -> {
                    stopLoading();
                    view.getSwipeLayout().setVisibility(View.GONE);
                    view.getErrorView().setVisibility(View.VISIBLE);
                });
    }

    /**
     * Clears both indicators, whichever one loadPage started.
     */
    private void stopLoading() {
        view.getLoadingView().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
