package com.evbevan.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.detail.contract.QuestionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Asks the server for the share help text and hands it to the view.
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.View> {

    public void loadQuestion(Context context) {
        addDisposable(ApiService.INSTANCE
                .getShareQuestion(ParamsHelper.buildParams(new HashMap<>(), context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().showQuestion(result.getData());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onError(throwable);
                    }
                }));
    }
}
