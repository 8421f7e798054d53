/*
 * Builds the request for one goods' question list and, through the base presenter's request
 * helper, passes the answer's data to the view's onQuestionsLoaded.
 */
package com.evbevan.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.comments.contract.GoodsQuestionListContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a goods' questions and hands them to the view.
 */
public class GoodsQuestionListPresenter extends BasePresenter<GoodsQuestionListContract.View> {

    public void loadQuestions(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        // The id goes under the "id" key, and ParamsHelper gets the application context rather
        // than the caller's context.
        params.put("id", tbId);
        request(ApiService.INSTANCE.getGoodsQuestions(ParamsHelper.buildParams(params, context.getApplicationContext())),
                data -> getView().onQuestionsLoaded(data));
    }
}
