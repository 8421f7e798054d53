/*
 * Shows the poster's candidate pictures as thumbnails with check boxes, keeping the ticked state
 * in each GoodsSelectedBean rather than in the views. A tap flips the bean's flag, updates that
 * row's box and calls the listener, which can read the current picks from getSelectedList.
 * setNewData only swaps the list and does not notify, so the caller has to refresh the adapter
 * after it.
 */
package com.evbevan.shoppingguide.page.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.detail.bean.GoodsSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods' pictures as thumbnails, each with a tick; a tap ticks or unticks it and tells the
 * listener.
 */
public class GoodsSharePosterMakeTopAdapter extends RecyclerView.Adapter<GoodsSharePosterMakeTopAdapter.ThumbHolder> {
    private List<GoodsSelectedBean> data;
    private OnSelectedChangeListener onSelectedChangeListener;

    public interface OnSelectedChangeListener {
        void onSelectedChange();
    }

    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data) {
        // A null list is replaced with an empty one, so getItemCount and getSelectedList never
        // meet null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<GoodsSelectedBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<GoodsSelectedBean> getData() {
        return data;
    }

    /**
     * Builds a new list of the ticked beans in display order; with none ticked it is empty.
     */
    public ArrayList<GoodsSelectedBean> getSelectedList() {
        ArrayList<GoodsSelectedBean> selected = new ArrayList<>();
        for (GoodsSelectedBean bean : data) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_share_poster_make_top, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        GoodsSelectedBean bean = data.get(position);
        ImageLoader.loadWithRadius(bean.getPicUrl(), holder.picture, 3.0F);
        // The box is set from the bean on every bind, because a recycled holder still shows the
        // previous row's state.
        holder.tick.setChecked(bean.isSelected());
        // The listener captures this position's bean; each rebind replaces the listener, so a
        // reused holder flips only its current bean.
        holder.itemView.setOnClickListener(view -> {
            bean.setSelected(!bean.isSelected());
            holder.tick.setChecked(bean.isSelected());
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelectedChange();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final CheckBox tick;

        ThumbHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tick = (CheckBox) itemView.findViewById(R.id.cb_goods_pic);
        }
    }
}
