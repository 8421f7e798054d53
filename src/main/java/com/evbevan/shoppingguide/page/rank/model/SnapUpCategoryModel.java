/*
 * Sends one request per call, with no fields of its own beyond those ParamsHelper.buildParams
 * adds. The caller subscribes and keeps the subscription.
 */
package com.evbevan.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Asks the server for the snap-up ranking's categories; answers on the main thread.
 */
public class SnapUpCategoryModel implements SnapUpCategoryContract.CategoryModel {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context) {
        // subscribeOn runs the request on the IO scheduler and observeOn delivers the answer on
        // the main thread, so subscribers may update views directly.
        return ApiService.INSTANCE
                .getSnapUpCategories(ParamsHelper.buildParams(new HashMap<>(), context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
