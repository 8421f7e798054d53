package com.evbevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;

import io.a.f_2;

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
    public f_2<BaseResult<String>> loadShareInfo(Context context)
    {
        HashMap<String, String> params = new HashMap<>();

        // No extra parameters are sent; ParamsHelper.buildParams adds whatever common fields the
        // request needs from the application context.
        return ApiService.INSTANCE
                .getShareInfo(ParamsHelper.buildParams(params, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }
}
