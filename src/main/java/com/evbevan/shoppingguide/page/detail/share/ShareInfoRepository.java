/*
 * Fetches the share information string through ApiService. It sends no request-specific parameters
 * and returns an Observable set to work on the io scheduler and deliver on the Android main
 * thread.
 */
package com.evbevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 分享页
 */
public class ShareInfoRepository
{

    public ShareInfoRepository()
    {
    }

    /**
     * 分享信息
     */
    public Observable<BaseResult<String>> loadShareInfo(Context context)
    {
        // Left empty, so only what buildParams adds with the application context goes out.
        HashMap<String, String> params = new HashMap<>();

        return ApiService.INSTANCE
                .getShareInfo(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
