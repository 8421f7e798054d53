package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.evbevan.shoppingguide.network.ApiClient;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls: form posts answered with JSON.
 */
public interface ApiService {

    ApiService INSTANCE = ApiClient.create("http://api.dtk.example/");

    /**
     * The share help text, URL-encoded HTML.
     */
    @FormUrlEncoded
    @POST("share/question")
    Observable<BaseResult<String>> getShareQuestion(@FieldMap Map<String, String> params);
}
