package com.evbevan.shoppingguide.page.favorite.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.favorite.bean.CollectGoodsBean;

import java.util.List;

/**
 * The user's favourite goods, each with its picture, name and price, an invalid one marked; in the
 * manage mode each shows its tick. A tap on one goes to the adapter's child click listener.
 */
public class CollectGoodsAdapter extends BaseQuickAdapter<CollectGoodsBean, BaseViewHolder> {
    private boolean manageMode;

    public CollectGoodsAdapter(List<CollectGoodsBean> data) {
        super(R.layout.item_index_collect_goods, data);
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Redraws every row, because each row's tick visibility depends on the mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGoodsBean item) {
        // The price gets "¥" in front as given, for example "9.9" shows "¥9.9".
        helper.setText(R.id.tv_home_pick_goods_title, item.getTitle())
                .setText(R.id.tv_home_pick_goods_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.linear_home_pick_goods);
        // Visibility and check are set on every bind so a recycled row never keeps another goods'
        // tick.
        CheckBox tick = helper.getView(R.id.checkbox_collect_goods);
        tick.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        tick.setChecked(item.isChecked());
        helper.getView(R.id.tv_collect_goods_invalid).setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        ImageLoader.loadWithRadius(item.getImage(), helper.getView(R.id.img_home_pick_goods), 4);
    }
}
