/*
 * Binds each navigation entry's title and picture to its item view. Taps are reported through the
 * child click listener with the entry's position.
 */
package com.evbevan.shoppingguide.page.index.nine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewPageBean.Navigation;

import java.util.List;

/**
 * The 9.9 tab's navigation entries, each its picture and title; a tap on one goes to the adapter's
 * child click listener.
 */
public class NineNavigationAdapter extends BaseQuickAdapter<Navigation, BaseViewHolder> {

    public NineNavigationAdapter(List<Navigation> data) {
        super(R.layout.item_nine_new_navigation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Navigation item) {
        // Registers the item's layout as a clickable child, so a tap reaches
        // setOnItemChildClickListener.
        helper.setText(R.id.tv_nine_navigation_title, item.getTitle())
                .addOnClickListener(R.id.linear_nine_navigation);
        // No image load is started for an entry whose picture is empty.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.loadWithRadius(item.getImage(), (ImageView) helper.itemView.findViewById(R.id.img_nine_navigation), 0);
        }
    }
}
