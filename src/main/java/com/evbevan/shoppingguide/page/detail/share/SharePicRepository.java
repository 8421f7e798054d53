/*
 * Sends a request to save a goods share image to a fixed base URL through ApiClient, as the
 * SavePicApi of the share contract. The route, goods id, record id, image list, share type and
 * coupon flag are packed into one object map, then turned into request parameters by
 * ParamsHelper.buildObjectParams.
 */
package com.evbevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.evbevan.shoppingguide.network.ApiClient;
import com.evbevan.shoppingguide.page.detail.contract.ShareContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享页
 */
public class SharePicRepository implements ShareContract.SavePicApi
{

    public SharePicRepository()
    {
    }

    /**
     * 保存分享图片
     */
    @Override
    public Observable<BaseResult<SaveSharePicResponse>> savePic(Context context, String id, String goodsId,
                                                         String imgs, String hasQuan, String shareType)
    {
        // Every value is put in exactly as passed, including nulls. The "r" entry names the server
        // route the request goes to.
        Map<String, Object> params = new HashMap<>();
        params.put("r", "details/save-goods-share-img");
        params.put("goodsid", goodsId);
        params.put("id", id);
        params.put("imgs", imgs);
        params.put("type", shareType);
        params.put("has_quan", hasQuan);
        // The caller's context goes to buildObjectParams as is, not its application context. As in
        // the other repositories, work runs on the io scheduler and results arrive on the main
        // thread.
        return ApiClient.create("http://api.guide.example/")
                .saveGoodsShareImg(ParamsHelper.buildObjectParams(params, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
