/*
 * Keeps the orders shown and a more-to-come flag, and lists the orders followed by one footer row.
 * addOrders replaces or extends the orders and redraws every row. The footer's text is chosen at
 * bind time from the flag and from whether any orders are shown.
 */
package com.evbevan.shoppingguide.page.point.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.point.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of a tab, one row each (goods picture and title, order number, amounts, time, status),
 * then a footer saying whether more are loading, none are left or there are none at all.
 */
public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Orders take positions 0 to size - 1; the footer always takes the last one.
     */
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<MyOrderBean> orders = new ArrayList<>();
    private boolean hasMore;

    /**
     * Shows a page of orders, in place of those shown when it is the first page.
     */
    public void addOrders(boolean firstPage, List<MyOrderBean> page, boolean hasMore) {
        if (firstPage) {
            // A first page clears what was shown, so its rows replace the old ones instead of
            // following them.
            orders.clear();
        }
        orders.addAll(page);
        this.hasMore = hasMore;
        // Every row is rebound, the footer too, since its text depends on hasMore.
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        // One more than the orders for the footer, so with no orders there is still one row.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 orders, positions 0 to 2 are orders and 3 is the footer.
        return position < orders.size() ? TYPE_ORDER : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ORDER ? R.layout.item_my_order_list : R.layout.item_my_order_list_footer;
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        // The footer layout's root view is itself the TextView: it says loading more while
        // hasMore, otherwise empty when there are no orders and no more when there are some.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) item).setText(hasMore ? R.string.my_order_loading_more
                    : orders.isEmpty() ? R.string.my_order_empty : R.string.my_order_no_more);
            return;
        }
        MyOrderBean order = orders.get(position);
        // Every field is set on each bind, since rows are reused.
        ImageLoader.loadWithRadius(order.getGoodsPic(), (ImageView) item.findViewById(R.id.img_my_order_goods_pic), 4);
        ((TextView) item.findViewById(R.id.tv_my_order_goods_title)).setText(order.getGoodsTitle());
        ((TextView) item.findViewById(R.id.tv_my_order_no)).setText(
                item.getContext().getString(R.string.my_order_no, order.getOrderNo()));
        ((TextView) item.findViewById(R.id.tv_my_order_pay_amount)).setText(
                item.getContext().getString(R.string.my_order_pay_amount, order.getPayAmount()));
        ((TextView) item.findViewById(R.id.tv_my_order_commission)).setText(
                item.getContext().getString(R.string.my_order_commission, order.getCommission()));
        ((TextView) item.findViewById(R.id.tv_my_order_time)).setText(order.getCreateTime());
        ((TextView) item.findViewById(R.id.tv_my_order_status)).setText(order.getStatusText());
    }
}
