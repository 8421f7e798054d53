package com.evbevan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.HomeGoodsListResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.page.index.home.adapter.HomePickGoodsAdapter;
import com.evbevan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column list of goods filled a page at a time, shared by the 9.9 lists: a tap opens the
 * goods, the list's end asks for the next page, and the floating buttons follow the scroll
 * ("shown/total" while it scrolls, back to top when still, none at the top).
 */
class NineGoodsList {
    /**
     * The page size asked of the server, and the divisor in nextPage.
     */
    static final int PAGE_SIZE = 10;
    /**
     * The buttons appear only once at least six items, counted from the top, are on screen.
     */
    private static final int FLOAT_FROM = 6;

    private final RecyclerView recycler;
    private final RelativeLayout floatBtn;
    private final LinearLayout floatNum;
    private final LinearLayout floatToTop;
    private final HomePickGoodsAdapter adapter = new HomePickGoodsAdapter(null);
    private int total;
    private boolean scrolling;

    NineGoodsList(RecyclerView recycler, RelativeLayout floatBtn, LinearLayout floatNum, LinearLayout floatToTop,
                  Runnable loadMore) {
        this.recycler = recycler;
        this.floatBtn = floatBtn;
        this.floatNum = floatNum;
        this.floatToTop = floatToTop;
        // Two goods to a row.
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 2));
        // Only the goods id goes to the detail screen; position indexes the adapter's current
        // data.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
            goods.setId(adapter.getData().get(position).getId());
            GoodsDetailNavigator.startGoodsDetail(recycler.getContext(), goods);
        });
        // Reaching the list's end runs loadMore, which the presenter turns into a request for the
        // next page.
        adapter.setOnLoadMoreListener(loadMore::run, recycler);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both count as scrolling; only idle shows back to top.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                updateFloat();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloat();
            }
        });
    }

    /** The page after the goods shown. */
    int nextPage() {
        // Integer division: 20 goods shown gives 20 / 10 + 1 = 3.
        return adapter.getData().size() / PAGE_SIZE + 1;
    }

    boolean isEmpty() {
        return adapter.getData().isEmpty();
    }

    /** Shows a page of goods: the first replaces those shown, a later one follows them. */
    void show(int page, HomeGoodsListResponse data) {
        // The server's total drives both the end of the list and the counter.
        total = data.getTotal();
        List<NormGoodsBean> goods = new ArrayList<>();
        // Page 1 replaces everything, so a pull or a reload starts over; later pages are appended
        // to a copy of the goods shown.
        if (page > 1) {
            goods.addAll(adapter.getData());
        }
        goods.addAll(data.getList());
        adapter.setNewData(goods);
        // The list ends once the goods shown reach the total. With a total of 23, it ends when the
        // third page brings it to 23; a total of 0 ends it at once.
        if (goods.size() >= total) {
            adapter.loadMoreEnd(recycler.getContext().getString(R.string.nine_no_more));
        }
    }

    /** A later page failed: the list's end says so and asks no more. */
    void showLoadMoreFailed() {
        adapter.loadMoreEnd(recycler.getContext().getString(R.string.load_status_error));
    }

    /** The floating buttons, which the 9.9 tab's pages share, for this list: none while it is at its top. */
    void updateFloat() {
        // The 0-based index plus 1 gives a count: index 5 gives 6, the first count that shows the
        // buttons.
        int position = ((GridLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition() + 1;
        // Also hidden whenever the list cannot scroll up, that is, when it is at its top.
        if (position < FLOAT_FROM || !recycler.canScrollVertically(-1)) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        // The counter is capped at the total: a position of 24 with a total of 23 shows "23/23".
        floatBtn.setVisibility(View.VISIBLE);
        ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(Math.min(position, total)));
        ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // Only one of the two shows: the counter while scrolling, back to top when still.
        floatNum.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        floatToTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        // Set again on every update. The tap hides the buttons at once instead of waiting for a
        // scroll event.
        floatToTop.setOnClickListener(v -> {
            recycler.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
        });
    }
}
