/*
 * Each call builds and sends a new request; nothing is kept between calls, so the same category is
 * asked for again each time.
 */
package com.evbevan.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.rank.contract.SnapUpListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a category's snap-up ranking (the category id in the form field "id");
 * answers on the main thread.
 */
public class SnapUpListModel implements SnapUpListContract.ListModel {

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String pageId) {
        Map<String, String> params = new HashMap<>();
        // pageId goes into the field unchanged.
        params.put("id", pageId);
        // Same threading as the category model: the request runs on the IO scheduler and the
        // answer arrives on the main thread.
        return ApiService.INSTANCE
                .getSnapUpList(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
