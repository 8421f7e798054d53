package com.evbevan.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.evbevan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.evbevan.shoppingguide.page.rank.model.SnapUpListModel;

/**
 * Loads a category's snap-up ranking into the view: loading while it is asked for, then the
 * ranking, or the error.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.ListView> {
    private final SnapUpListContract.ListModel model = new SnapUpListModel();

    public void requestSnapUpList(Context context, String pageId) {
        // With no view attached there is nothing to show, so no request is made.
        if (getView() == null) {
            return;
        }
        getView().showLoading("");
        addDisposable(model.loadSnapUpList(context, pageId).subscribe(result -> {
            // The view may have detached while the request ran, so it is checked again before use.
            if (getView() != null) {
                getView().hideLoading();
                getView().showSnapUpList(result.getData());
            }
        }, throwable -> {
            // The view is checked again for the same reason: it may have gone by the time the
            // error arrives.
            if (getView() != null) {
                getView().onError(throwable);
            }
        }));
    }
}
