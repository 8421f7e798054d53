package com.evbevan.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.page.favorite.CollectView;
import com.evbevan.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.evbevan.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.evbevan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.util.log.LoginUtils;
import com.evbevan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the favourites tab. Signed out: the not-signed-in view, whose button opens the login screen.
 * Signed in: the user's favourite goods from the server in two columns, invalid ones marked, with
 * the loading view on a first load, pull to refresh, the error view with reload and the floating
 * buttons. "Manage" shows a tick on each goods and the bar: "all" and "invalid" tick those goods,
 * "delete" removes the ticked ones on the server and the list shows what is left.
 */
public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Shows the loading view first. Other codes load behind the current view, as in pull to
     * refresh.
     */
    private static final int CODE_FIRST_LOAD = 70002;
    /** From how many goods scrolled past the floating buttons show. */
    private static final int FLOAT_FROM = 6;

    private final CollectView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CollectGoodsAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * True while dragged or settling; chooses between the count and the back-to-top button.
     */
    private boolean scrolling;
    /** The number of the latest request: only its answer is shown. */
    private int latestRequest;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initViewState() {
        Activity activity = view.hostActivity();
        // Two columns: updateFloatButtons reads exactly last[0] and last[1].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        view.getGoodsListView().setLayoutManager(layoutManager);
        view.getGoodsListView().addItemDecoration(new HomePickSpaceItemDecoration(activity, 8));
        // Starts empty so getData holds a list before the first answer.
        adapter = new CollectGoodsAdapter(new ArrayList<CollectGoodsBean>());
        adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> onGoodsTapped(position));
        view.getGoodsListView().setAdapter(adapter);
        view.getGoodsListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state but idle counts, so settling after a fling still shows the count.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                updateFloatButtons();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatButtons();
            }
        });
        view.getFloatButtonLayout().findViewById(R.id.linear_float_btn_to_top).setOnClickListener(v -> {
            view.getGoodsListView().scrollToPosition(0);
            // Hidden at once instead of waiting for the next scroll callback.
            view.getFloatButtonLayout().setVisibility(View.GONE);
        });
        // Both entering and leaving the mode clear every tick.
        view.getCollectManageLayout().setOnClickListener(v -> setManageMode(!adapter.isManageMode()));
        // Reads the box before the change: unticked ticks every goods, ticked unticks them all.
        view.getAllCheckLayout().setOnClickListener(v -> tick(false, !view.getAllCheckBox().isChecked()));
        // Ticks or unticks only the invalid goods; valid goods keep their ticks.
        view.getInvalidCheckLayout().setOnClickListener(v -> tick(true, !view.getInvalidCheckBox().isChecked()));
        view.getDeleteLayout().setOnClickListener(v -> deleteTicked());
        // Reload takes the first-load path, so the loading view replaces the error view.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(CODE_FIRST_LOAD));
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetworkSettingsUtil.openNetworkSettings(activity));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login)
                .setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // Must follow the adapter's creation, since setManageMode reads it. It starts with the bar
        // hidden.
        setManageMode(false);
    }

    @Override
    public void requestData(int code) {
        Activity activity = view.hostActivity();
        // Checked on every request, so a sign-out hides the manage button on the next call.
        boolean login = LoginUtils.isLogin(activity);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            setManageMode(false);
            // No answer will come to stop a pull-to-refresh spinner, so it is stopped here.
            view.getSwipeLayout().setRefreshing(false);
            show(view.getNotLoginLayout());
            return;
        }
        // Other codes keep whatever view is showing until the answer comes.
        if (code == CODE_FIRST_LOAD) {
            show(view.getLoadingLayout());
        }
        request(ApiService.INSTANCE.getCollectGoods(ParamsHelper.buildParams(new HashMap<String, String>(), activity)));
    }

    /** Shows one of the list, loading, error and not-signed-in views and hides the others. */
    private void show(View shown) {
        // The swipe layout holds the list, so showing it shows the list.
        for (View state : new View[]{view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorReloadLayout(), view.getNotLoginLayout()}) {
            state.setVisibility(state == shown ? View.VISIBLE : View.GONE);
        }
    }

    private void request(Observable<BaseResult<List<CollectGoodsBean>>> call) {
        // Loads and deletes share the counter. If a refresh answers after a delete was sent, its
        // number is stale and it is dropped.
        int number = ++latestRequest;
        // Work runs on io; answers arrive on the main thread, where the views are touched.
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (number == latestRequest) {
                        showGoods(result.getData());
                    }
                }, throwable -> {
                    // A stale failure shows nothing, so it cannot cover a newer answer.
                    if (number != latestRequest) {
                        return;
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    show(view.getErrorReloadLayout());
                }));
    }

    private void showGoods(List<CollectGoodsBean> goods) {
        view.getSwipeLayout().setRefreshing(false);
        show(view.getSwipeLayout());
        // Replaces the whole list. New goods come unticked, so ticks do not survive a reload or
        // delete, even in the manage mode.
        adapter.setNewData(goods);
        // For example, 10 goods with 3 invalid show 10 beside "all" and 3 beside "invalid".
        int invalid = 0;
        for (CollectGoodsBean item : adapter.getData()) {
            invalid += item.isInvalid() ? 1 : 0;
        }
        view.getAllNumText().setText(String.valueOf(adapter.getData().size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        updateTicks();
    }

    /** Enters or leaves the manage mode: the goods' ticks (cleared) and the bar show or hide. */
    private void setManageMode(boolean manage) {
        // Cleared before the redraw in setManageMode, so no row shows an old tick.
        for (CollectGoodsBean item : adapter.getData()) {
            item.setChecked(false);
        }
        adapter.setManageMode(manage);
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        for (View barItem : new View[]{view.getAllBaseLayout(), view.getInvalidBaseLayout(), view.getDeleteLayout()}) {
            barItem.setVisibility(manage ? View.VISIBLE : View.GONE);
        }
        updateTicks();
    }

    /** Ticks or unticks all goods, or only the invalid ones. */
    private void tick(boolean invalidOnly, boolean checked) {
        for (CollectGoodsBean item : adapter.getData()) {
            if (!invalidOnly || item.isInvalid()) {
                item.setChecked(checked);
            }
        }
        // Any row may have changed, so all are redrawn.
        adapter.notifyDataSetChanged();
        updateTicks();
    }

    /** The "all" and "invalid" ticks show whether every goods, or every invalid one, is ticked. */
    private void updateTicks() {
        // An empty list never shows "all" ticked.
        boolean all = !adapter.getData().isEmpty();
        boolean anyInvalid = false;
        boolean allInvalid = true;
        for (CollectGoodsBean item : adapter.getData()) {
            all &= item.isChecked();
            anyInvalid |= item.isInvalid();
            // Valid goods never untick "invalid": with 2 invalid goods both ticked, it shows
            // ticked whatever the others are.
            allInvalid &= !item.isInvalid() || item.isChecked();
        }
        view.getAllCheckBox().setChecked(all);
        // Needs at least one invalid goods, so a list without any never shows it ticked.
        view.getInvalidCheckBox().setChecked(anyInvalid && allInvalid);
    }

    /** In the manage mode a tap ticks or unticks the goods, else it opens the goods. */
    private void onGoodsTapped(int position) {
        CollectGoodsBean item = adapter.getData().get(position);
        if (adapter.isManageMode()) {
            item.setChecked(!item.isChecked());
            // Only this row changes, so only it is redrawn.
            adapter.notifyItemChanged(position);
            updateTicks();
            return;
        }
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        // Only the id is passed; the detail screen gets no picture or name from here.
        goods.setId(item.getId());
        GoodsDetailNavigator.startGoodsDetail(view.hostActivity(), goods);
    }

    /** Removes the ticked goods on the server ("ids", comma-separated) and lists what is left. */
    private void deleteTicked() {
        List<String> ids = new ArrayList<>();
        for (CollectGoodsBean item : adapter.getData()) {
            if (item.isChecked()) {
                ids.add(item.getId());
            }
        }
        // Nothing ticked: no request is sent and the list stays as it is.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // For example, ticked ids 12 and 34 give "12,34".
        params.put("ids", TextUtils.join(",", ids));
        // The delete answers with a goods list and goes through request, so it takes a new number
        // and replaces the list.
        request(ApiService.INSTANCE.deleteCollectGoods(ParamsHelper.buildParams(params, view.hostActivity())));
    }

    /**
     * The floating buttons for the goods scrolled to: none near the top, "position/total" while
     * scrolling, back to top when still.
     */
    private void updateFloatButtons() {
        // One entry per span, two here, matching the two columns.
        int[] last = layoutManager.findLastVisibleItemPositions(null);
        // The larger last position plus one, counting from 1. Positions 4 and 5 give 6, which
        // reaches FLOAT_FROM; an empty list gives -1 and -1, so 0.
        int position = Math.max(last[0], last[1]) + 1;
        View buttons = view.getFloatButtonLayout();
        buttons.setVisibility(position < FLOAT_FROM ? View.GONE : View.VISIBLE);
        ((TextView) buttons.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) buttons.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(adapter.getData().size()));
        // The count shows only while scrolling and back-to-top only when still, so one replaces
        // the other.
        buttons.findViewById(R.id.linear_float_btn_num).setVisibility(scrolling ? View.VISIBLE : View.GONE);
        buttons.findViewById(R.id.linear_float_btn_to_top).setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }
}
