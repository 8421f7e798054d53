package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.evbevan.shoppingguide.network.ApiClient;

import io.reactivex.Observable;

import java.util.List;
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

    /**
     * A goods' comment keywords and comments; the goods id in the form field "id".
     */
    @FormUrlEncoded
    @POST("goods/comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@FieldMap Map<String, String> params);

    /**
     * A goods' questions; the goods id in the form field "id".
     */
    @FormUrlEncoded
    @POST("goods/questions")
    Observable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@FieldMap Map<String, String> params);
}
