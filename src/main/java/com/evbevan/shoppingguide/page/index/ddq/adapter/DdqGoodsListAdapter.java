/*
 * Lists a flash-sale round's goods as cards with picture, title and price, and a tap opens the
 * goods detail screen for that goods' id. Until setGoods is called the list has no items. Once it
 * is called with an empty list, a single empty-state item built by ModulesEmptyVH takes the place
 * of the goods.
 */
package com.evbevan.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.evbevan.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.evbevan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * The goods of a flash-sale round, each with its picture, name and price, a tap opening it; once
 * the round is known to have none, one empty item instead.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;

    private final Activity activity;
    private List<DdqNewListBean> goods;

    public DdqGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(List<DdqNewListBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null means not yet set and gives no items; an empty list gives 1 item for the empty
        // state; otherwise there is one item per goods, so 5 goods give 5.
        return goods == null ? 0 : Math.max(goods.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when goods is non-null, since getItemCount is 0 while it is null; every
        // position shares one type, empty or goods.
        return goods.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_modules_empty, parent, false), activity);
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_pick_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-state item has nothing to bind; its holder received the activity when it was
        // made.
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        final DdqNewListBean item = goods.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_home_pick_goods_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_home_pick_goods_price)).setText("¥" + item.getPrice());
        // The loader is called only when the goods has a non-empty image URL.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.loadWithRadius(item.getImage(), (ImageView) row.findViewById(R.id.img_home_pick_goods), 4);
        }
        // The click builds a detail intent bean carrying only the goods' id.
        row.setOnClickListener(v -> {
            IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
            detail.setId(item.getId());
            GoodsDetailNavigator.startGoodsDetail(activity, detail);
        });
    }
}
