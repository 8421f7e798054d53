/*
 * Searches for one order by number and closes the screen when it is found. init must run once the
 * view is ready, and each tap on the search layout then runs search. search checks the trimmed
 * number, shows the loading layout with its message, and sends the number in the field "order_no".
 * Both callbacks hide the loading layout before their toast, and only an answer with data closes
 * the screen.
 */
package com.evbevan.shoppingguide.page.point.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.point.OrderSearchView;
import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.ui.widget.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks the order number typed up on the server, which adds a found order to the signed-in user's
 * orders: the screen then says so and closes. An empty number or one not found is said in a toast.
 */
public class MyOrderSearchPresenter implements OrderSearchPresenter {
    private final OrderSearchView view;

    public MyOrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSearchLayout().setOnClickListener(v -> search());
    }

    private void search() {
        final BaseActivity activity = view.getBaseActivity();
        // Trimmed, so a number made only of blanks counts as empty, e.g. "  " becomes "".
        String orderNo = view.getOrderNoEditText().getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(activity.getString(R.string.my_order_search_empty));
            return;
        }
        // The message is set before the layout is shown, so the layout appears with this text.
        view.getLoadingMessageView().setText(R.string.my_order_searching);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        ApiService.INSTANCE
                .searchOrder(ParamsHelper.buildParams(params, activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // A successful answer without data means no order matched the number.
                    if (result.getData() == null) {
                        ToastUtil.show(activity.getString(R.string.my_order_search_not_found));
                    } else {
                        ToastUtil.show(activity.getString(R.string.my_order_search_found));
                        // Finishing returns to the screen that started this one.
                        activity.finish();
                    }
                }, throwable -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // A failed request is reported with the same text as a failed orders page.
                    ToastUtil.show(activity.getString(R.string.my_order_load_failed));
                });
    }
}
