package com.evbevan.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.comments.contract.GoodsQuestionListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a goods' questions and hands them to the view.
 */
public class GoodsQuestionListPresenter extends BasePresenter<GoodsQuestionListContract.View> {

    public void loadQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", tbId);
        addDisposable(ApiService.INSTANCE
                .getGoodsQuestions(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().onQuestionsLoaded(result.getData());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onError(throwable);
                    }
                }));
    }
}
