package com.evbevan.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.detail.contract.QuestionContract;

import java.util.HashMap;

/**
 * Asks the server for the share help text and hands it to the view.
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.View> {

    public void loadQuestion(Context context) {
        // An empty map still goes through ParamsHelper, so this request is built like the others.
        request(ApiService.INSTANCE.getShareQuestion(
                ParamsHelper.buildParams(new HashMap<>(), context.getApplicationContext())),
                data -> getView().showQuestion(data));
    }
}
