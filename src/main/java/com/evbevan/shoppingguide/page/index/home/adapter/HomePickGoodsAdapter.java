package com.evbevan.shoppingguide.page.index.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * The goods of the home feed, each with its picture, name and price; a tap on one goes to the
 * adapter's child click listener.
 */
public class HomePickGoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public HomePickGoodsAdapter(List<NormGoodsBean> data) {
        // The layout must hold the title, price, image and linear_home_pick_goods ids used in
        // convert.
        super(R.layout.item_home_pick_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        helper.setText(R.id.tv_home_pick_goods_title, item.getTitle())
                .setText(R.id.tv_home_pick_goods_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.linear_home_pick_goods);
        // Corner radius 4.
        ImageLoader.loadWithRadius(item.getImage(), (ImageView) helper.itemView.findViewById(R.id.img_home_pick_goods), 4);
    }
}
