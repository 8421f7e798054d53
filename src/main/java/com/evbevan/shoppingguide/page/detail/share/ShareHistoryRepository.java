/*
 * Builds the network requests for share statistics and paged share history, and supplies the
 * status filter labels for the history screen. Both request methods pass a parameter map and the
 * application context to ParamsHelper.buildParams, then attach the same schedulers to what
 * ApiService returns. The status labels are plain local data and do no network work.
 */
package com.evbevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分享页
 */
public class ShareHistoryRepository
{

    public ShareHistoryRepository()
    {
    }

    /**
     * 分享统计
     */
    public Observable<BaseResult<ShareGoodsStatitasRespionse>> loadShareStatistics(Context
                                                                                    context)
    {
        // Carries no request-specific parameters; the statistics call sends only what buildParams
        // adds.
        HashMap<String, String> params = new HashMap<>();

        // The request runs on the scheduler passed to subscribeOn() and results are delivered on the one
        // passed to observeOn(), so subscribers can touch views directly.
        return ApiService.INSTANCE
                .getShareStatistics(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分享历史
     */
    public Observable<BaseResult<ShareHistoryListResponse>> loadShareHistory(Context context, String
            status, String date, int pageNo)
    {
        // Both the date and status strings are put in as received, nulls included, since HashMap
        // accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("status", status);
        // The page number is written as a plain decimal string. The page size is fixed at 10, so
        // callers can only choose which page to fetch.
        params.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        params.put("pageSize", String.format(Locale.CHINESE, "%d", 10));

        return ApiService.INSTANCE
                .getShareHistory(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 状态筛选标签
     */
    public List<String> getStatusTabs()
    {
        // A new list is built on each call, so a caller may change it freely. Index 0 is "all
        // statuses", followed by settled, expired, paid and received, in that fixed order.
        final List<String> tabList = new ArrayList<>();
        tabList.add("全部状态");
        tabList.add("已结算");
        tabList.add("已失效");
        tabList.add("已付款");
        tabList.add("已到账");
        return tabList;
    }
}
