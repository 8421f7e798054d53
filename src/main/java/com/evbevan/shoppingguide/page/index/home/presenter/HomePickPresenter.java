package com.evbevan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.page.index.home.HomePickView;
import com.evbevan.shoppingguide.page.index.home.adapter.HomePickGoodsAdapter;
import com.evbevan.shoppingguide.util.navigation.GoodsDetailNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the goods feed page: the feed's goods from the server a page at a time in the two-column
 * list (the next page when the list's end shows), a tap opening the goods, the error view with
 * reload when a request fails; the home tab's floating buttons follow the scroll.
 */
public class HomePickPresenter {
    /** The goods the last push named; a refresh clears it. */
    public static String pushJumpValue = "";
    /**
     * Sent as pageSize. Load more ends once the goods shown reach the server's total.
     */
    private static final int PAGE_SIZE = 20;
    /** From how many goods scrolled past the floating buttons show. */
    private static final int FLOAT_FROM = 6;

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomePickGoodsAdapter adapter;
    /**
     * The last page that arrived; load more asks for pageNo + 1.
     */
    private int pageNo;
    private int total;
    /**
     * True while dragging or settling. It picks between the "position/total" button and the
     * back-to-top button.
     */
    private boolean scrolling;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** Asks for the feed's first page. */
    public void requestData() {
        // Reload starts over from page 1, which replaces the list's goods.
        view.getReloadButton().setOnClickListener(v -> requestData());
        requestPage(1);
    }

    private void requestPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Kept in disposables so release() can stop it. The page asked for is captured, so the
        // reply is placed by that page, not by pageNo at reply time.
        disposables.add(ApiService.INSTANCE.getHomeGoods(ParamsHelper.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showPage(page, result.getData()), throwable -> {
                    // Any failed page, a load-more page included, hides the whole list behind the
                    // error view.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getSwipeToLoadLayout().setVisibility(View.GONE);
                    view.getErrorView().setVisibility(View.VISIBLE);
                }));
    }

    private void showPage(int page, HomeGoodsListResponse data) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorView().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setVisibility(View.VISIBLE);
        // Moves forward only when a page arrives, so after a failed load more the next try asks
        // for the same page.
        pageNo = page;
        total = data.getTotal();
        List<NormGoodsBean> goods = new ArrayList<>();
        // Page 1 replaces what is shown and later pages append to it. A page above 1 only comes
        // from the load-more listener, which exists once the adapter does.
        if (page > 1) {
            goods.addAll(adapter.getData());
        }
        goods.addAll(data.getList());
        // The adapter and listeners are made once, on the first page ever. A later page 1 from a
        // refresh goes through setNewData, so no listener is added twice.
        if (adapter == null) {
            adapter = new HomePickGoodsAdapter(goods);
            adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> openGoods(adapter.getData().get(position).getId()));
            // Asks for the page after the last one shown.
            adapter.setOnLoadMoreListener(() -> requestPage(pageNo + 1), view.getRecyclerView());
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                    updateVisiblePosition(lastVisible());
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateVisiblePosition(lastVisible());
                }
            });
            // Jumps to the top at once and hides the floating buttons; the next scroll event works
            // them out again.
            view.getFloatBtnToTop().setOnClickListener(v -> {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatBtn().setVisibility(View.GONE);
            });
        } else {
            adapter.setNewData(goods);
        }
        // With total 45 and 20 per page, the goods count runs 20, 40, 45 and load more ends after
        // page 3. An empty feed with total 0 ends at once.
        if (goods.size() >= total) {
            adapter.loadMoreEnd("没有更多了");
        }
    }

    /** How many goods are scrolled to: the last one shown in either column (the load-more footer is none). */
    private int lastVisible() {
        // Null lets the manager allocate one entry per span.
        int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
        // Adding 1 turns an index into a count. The cap drops the load-more footer: with 20 goods
        // and the footer visible at 20, 21 becomes 20.
        return Math.min(Math.max(last[0], last[1]) + 1, adapter.getData().size());
    }

    /**
     * The floating buttons for the goods scrolled to: none near the top or while the category grid is
     * open, "position/total" while scrolling, back to top when still.
     */
    public void updateVisiblePosition(int position) {
        // Hidden until at least 6 goods are scrolled to.
        if (position < FLOAT_FROM || view.isCategoryOpen()) {
            view.getFloatBtn().setVisibility(View.GONE);
            return;
        }
        view.getFloatBtn().setVisibility(View.VISIBLE);
        // A count from 1, shown as e.g. 12 of 45.
        view.getFloatNumCurrent().setText(String.valueOf(position));
        view.getFloatNumTotal().setText(String.valueOf(total));
        view.getFloatBtnNum().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatBtnToTop().setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    /** The feed shown: the float ad a web column page hid shows again, unless the category grid is open. */
    public void showFloatAd() {
        if (!view.isCategoryOpen()) {
            view.getDragFloatAd().setVisibility(View.VISIBLE);
        }
    }

    /** Opens the goods a push names by its id. */
    public void handlePushJump(String goodsId) {
        // A null or empty id opens nothing.
        if (!TextUtils.isEmpty(goodsId)) {
            openGoods(goodsId);
        }
    }

    private void openGoods(String goodsId) {
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(goodsId);
        GoodsDetailNavigator.startGoodsDetail(view.getHostActivity(), goods);
    }

    /** Stops the requests under way. */
    public void release() {
        // clear, unlike dispose, leaves the container usable, so requests made after this are
        // still kept.
        disposables.clear();
    }
}
