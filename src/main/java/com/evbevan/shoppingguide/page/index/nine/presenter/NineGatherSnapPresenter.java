package com.evbevan.shoppingguide.page.index.nine.presenter;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_net.api.ApiService;
import com.evbevan.shoppingguide.page.index.nine.NineGatherGoodsListView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Drives a snap-up gather list: a gather list whose goods come from the snap-up gather call.
 */
public class NineGatherSnapPresenter extends NineGatherPresenterImpl {

    /**
     * Each snap-up list gets a presenter of its own, driving the given view.
     */
    public NineGatherSnapPresenter(NineGatherGoodsListView view) {
        super(view);
    }

    /**
     * Only the server call differs; the parameters, paging and views are those of
     * NineGatherPresenterImpl.
     */
    @Override
    protected Observable<BaseResult<HomeGoodsListResponse>> requestGoods(Map<String, String> params) {
        return ApiService.INSTANCE.getNineGatherSnapGoods(params);
    }
}
