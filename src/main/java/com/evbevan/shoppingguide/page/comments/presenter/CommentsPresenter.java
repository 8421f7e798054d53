package com.evbevan.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.comments.contract.CommentsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a goods' keywords and comments and hands them to the view.
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.View> {

    public void loadComments(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", tbId);
        addDisposable(ApiService.INSTANCE
                .getGoodsComments(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().onCommentsLoaded(result.getData());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onError(throwable);
                    }
                }));
    }
}
