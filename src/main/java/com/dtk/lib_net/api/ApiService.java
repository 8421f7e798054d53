package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_base.entity.HomeTabBean;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.evbevan.shoppingguide.page.point.bean.MyOrderBean;
import com.evbevan.shoppingguide.page.point.bean.MyOrderPageBean;
import com.evbevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evbevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalToolsBean;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalUserBean;
import com.evbevan.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.evbevan.shoppingguide.network.ApiClient;
import com.evbevan.shoppingguide.model.RushBuyRoundBean;
import com.evbevan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewPageBean;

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

    /**
     * Created when the interface is first used and shared by every call. Paths without a leading
     * slash resolve against this base, while "/" resolves to the host's root. Retrofit rejects a
     * null key or value in a field map, so every field must be set. Each subscription to a
     * returned Observable sends the request again, which matters for searchOrder, since it also
     * adds the order to the user's orders. getCategoryList answers a bare ResponseCategoryProNew,
     * not a BaseResult, so BasePresenter.request cannot take it. Paging fields differ: getMyOrders
     * uses "page", while the home and 9.9 lists use "pageNo". Map values in saveGoodsShareImg are
     * sent as their text form.
     */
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

    /**
     * The share statistics, computed from the user's share records.
     */
    @FormUrlEncoded
    @POST("share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@FieldMap Map<String, String> params);

    /**
     * A page of the user's share records, of a status and date.
     */
    @FormUrlEncoded
    @POST("share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(@FieldMap Map<String, String> params);

    /**
     * The share info text.
     */
    @FormUrlEncoded
    @POST("share/info")
    Observable<BaseResult<String>> getShareInfo(@FieldMap Map<String, String> params);

    /**
     * Saves a goods share of some pictures and answers its QR code; the route is in the form field "r".
     */
    @FormUrlEncoded
    @POST("/")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

    /**
     * The snap-up ranking's categories.
     */
    @FormUrlEncoded
    @POST("snap-up/categories")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@FieldMap Map<String, String> params);

    /**
     * A category's snap-up ranking; the category id in the form field "id".
     */
    @FormUrlEncoded
    @POST("snap-up/list")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@FieldMap Map<String, String> params);

    /**
     * The orders screen's tabs and notice.
     */
    @FormUrlEncoded
    @POST("order/tabs")
    Observable<BaseResult<MyOrderPageBean>> getOrderTabs(@FieldMap Map<String, String> params);

    /**
     * A page ("page", "pageSize") of the signed-in user's orders of a status ("status", empty for all).
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResult<List<MyOrderBean>>> getMyOrders(@FieldMap Map<String, String> params);

    /**
     * Looks an order up by its number ("order_no") and adds it to the signed-in user's orders;
     * answers the order, or no data when no order has that number.
     */
    @FormUrlEncoded
    @POST("order/search")
    Observable<BaseResult<MyOrderBean>> searchOrder(@FieldMap Map<String, String> params);

    /**
     * The home tab's pages: goods feeds and web columns.
     */
    @FormUrlEncoded
    @POST("home/tabs")
    Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(@FieldMap Map<String, String> params);

    /**
     * The hot search words; the assigned one is the search hint.
     */
    @FormUrlEncoded
    @POST("home/hot-words")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchWords(@FieldMap Map<String, String> params);

    /**
     * The picture URL of the home tab's floating ad, empty for none.
     */
    @FormUrlEncoded
    @POST("home/float-ad")
    Observable<BaseResult<String>> getHomeFloatAd(@FieldMap Map<String, String> params);

    /**
     * A page of the home feed's goods; the page in the form fields "pageNo" and "pageSize".
     */
    @FormUrlEncoded
    @POST("home/goods")
    Observable<BaseResult<HomeGoodsListResponse>> getHomeGoods(@FieldMap Map<String, String> params);

    /**
     * The page (HTML) of a web column; its URL in the form field "url".
     */
    @FormUrlEncoded
    @POST("home/web-column")
    Observable<BaseResult<String>> getWebColumn(@FieldMap Map<String, String> params);

    /**
     * The picture URL of the launch page.
     */
    @FormUrlEncoded
    @POST("launch/page")
    Observable<BaseResult<String>> getLaunchPage(@FieldMap Map<String, String> params);

    /**
     * How many messages the signed-in user has not read.
     */
    @FormUrlEncoded
    @POST("message/unread-count")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@FieldMap Map<String, String> params);

    /**
     * The category tree: the level-one categories with their level-two ones, answered as
     * ResponseCategoryProNew; the route ("list/cates") is in the form field "r".
     */
    @FormUrlEncoded
    @POST("/")
    Observable<ResponseCategoryProNew> getCategoryList(@FieldMap Map<String, String> params);

    /**
     * The flash sale's rounds, in their order; the one on sale now marked.
     */
    @FormUrlEncoded
    @POST("ddq/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@FieldMap Map<String, String> params);

    /**
     * The goods of a flash-sale round; the round in the form field "round".
     */
    @FormUrlEncoded
    @POST("ddq/goods")
    Observable<BaseResult<DdqNewDataBean>> getDdqGoods(@FieldMap Map<String, String> params);

    /**
     * The signed-in user's centre: name, picture, sign-in state and points; no data for an unknown user.
     */
    @FormUrlEncoded
    @POST("personal/user")
    Observable<BaseResult<PersonalUserBean>> getPersonalUser(@FieldMap Map<String, String> params);

    /**
     * The personal centre's activity picture and its three tool grids.
     */
    @FormUrlEncoded
    @POST("personal/tools")
    Observable<BaseResult<PersonalToolsBean>> getPersonalTools(@FieldMap Map<String, String> params);

    /**
     * The 9.9 tab's navigation entries and tabs.
     */
    @FormUrlEncoded
    @POST("nine/page")
    Observable<BaseResult<NineNewPageBean>> getNinePage(@FieldMap Map<String, String> params);

    /**
     * A page ("pageNo", "pageSize") of the goods of a 9.9 tab, its id in the form field "id".
     */
    @FormUrlEncoded
    @POST("nine/goods")
    Observable<BaseResult<HomeGoodsListResponse>> getNineGoods(@FieldMap Map<String, String> params);

    /**
     * A page ("pageNo", "pageSize") of a gather list, its tag in the form field "tag".
     */
    @FormUrlEncoded
    @POST("nine/gather")
    Observable<BaseResult<HomeGoodsListResponse>> getNineGatherGoods(@FieldMap Map<String, String> params);

    /**
     * A page ("pageNo", "pageSize") of a snap-up gather list, its tag in the form field "tag".
     */
    @FormUrlEncoded
    @POST("nine/gather-snap")
    Observable<BaseResult<HomeGoodsListResponse>> getNineGatherSnapGoods(@FieldMap Map<String, String> params);

    /**
     * The signed-in user's favourite goods, invalid ones flagged.
     */
    @FormUrlEncoded
    @POST("collect/list")
    Observable<BaseResult<List<CollectGoodsBean>>> getCollectGoods(@FieldMap Map<String, String> params);

    /**
     * Removes the goods of the ids ("ids", comma-separated) from the signed-in user's favourites;
     * answers the favourites left.
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Observable<BaseResult<List<CollectGoodsBean>>> deleteCollectGoods(@FieldMap Map<String, String> params);
}
