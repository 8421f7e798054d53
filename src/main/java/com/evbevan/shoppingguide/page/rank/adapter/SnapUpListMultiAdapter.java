package com.evbevan.shoppingguide.page.rank.adapter;

import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * The snap-up ranking list: a header with the banner, the time left until the ranking is updated and
 * the top three goods, then one row a goods from the fourth on. A tap on a slot of the header or on a
 * row goes to the OnItemChildClickListener; when the time left runs out, the reload listener is
 * asked for the updated ranking.
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {
    /**
     * The header's three slots in rank order: slot 0 is first place.
     */
    private static final int[] RANK_TOP_SLOTS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    private OnReloadListener onReloadListener;
    /**
     * The header item whose deadline is counted; a rebind of the same item keeps its deadline.
     */
    private SnapUpListMultiItemPhp timedItem;
    private long deadlineAt;
    private TextView countdownView;

    /**
     * Shows the time left each second while the header is on screen (a detached view runs no
     * posts); at the end asks for the updated ranking.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Counted on elapsedRealtime, so changes to the device clock do not move the deadline.
            long left = deadlineAt - SystemClock.elapsedRealtime();
            // With 90500 ms left, 90 whole seconds are shown as 01:30, and the next tick comes a
            // second later.
            if (left > 0) {
                countdownView.setText(countdownView.getContext().getString(R.string.snap_up_countdown,
                        DateUtils.formatElapsedTime(left / 1000)));
                countdownView.postDelayed(this, 1000);
            } else {
                // Cleared so a later bind of the same header does not start the countdown again.
                deadlineAt = 0;
                countdownView.setText("");
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        }
    };

    public interface OnReloadListener {
        void onReload();
    }

    /** The rows of the ranking of the category pageId (the rows need nothing more of it). */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(R.layout.item_snap_up_rank_list, data);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only the header type gets the top layout; every other type gets a row.
        return createBaseViewHolder(parent, viewType == SnapUpListMultiItemPhp.TYPE_RANK_TOP
                ? R.layout.item_snap_up_rank_top : R.layout.item_snap_up_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_RANK_TOP) {
            convertRankTop(helper, item);
            return;
        }
        NormGoodsBean goods = item.getRankListSnap();
        // The header is at index 0, so the first row, index 1, shows rank 4.
        helper.setText(R.id.tv_rank_num, String.valueOf(getData().indexOf(item) + 3))
                .setText(R.id.tv_goods_name, goods.getTitle())
                .setText(R.id.tv_goods_price, helper.itemView.getContext().getString(R.string.snap_up_price, goods.getPrice()))
                .setText(R.id.tv_goods_sales, helper.itemView.getContext().getString(R.string.snap_up_sales, goods.getSales()))
                .addOnClickListener(R.id.linear_snap_up_item_base);
        ImageLoader.loadWithRadius(goods.getImage(), helper.getView(R.id.iv_goods_pic), 4);
    }

    /** The banner, the time left and a slot for each of the top goods; slots without a goods are hidden. */
    private void convertRankTop(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        SnapUpListItemEntityPhp rankTop = item.getRankTopSnap();
        ImageLoader.loadWithRadius(rankTop.getBanner(), helper.getView(R.id.iv_snap_up_banner), 0);
        if (item != timedItem) {
            timedItem = item;
            // Both times come from the server, so the device clock's offset does not count: a
            // deadline 90 s after the server time is due 90000 ms from now.
            long secondsLeft = rankTop.getDeadline() - rankTop.getServer_time();
            // A deadline already past gives 0, which leaves the countdown empty and asks for no
            // reload.
            deadlineAt = secondsLeft > 0 ? SystemClock.elapsedRealtime() + secondsLeft * 1000 : 0;
        }
        // Stops the ticks posted to the view last bound, so only one countdown runs.
        if (countdownView != null) {
            countdownView.removeCallbacks(countdown);
        }
        countdownView = helper.getView(R.id.tv_snap_up_countdown);
        countdownView.setText("");
        // Run at once, so the time left is shown without waiting a second.
        if (deadlineAt > 0) {
            countdown.run();
        }
        List<NormGoodsBean> goodsList = rankTop.getData();
        for (int i = 0; i < RANK_TOP_SLOTS.length; i++) {
            View slot = helper.getView(RANK_TOP_SLOTS[i]);
            // Empty slots stay INVISIBLE, not GONE, so the shown ones keep their places; with 2
            // goods the third slot is hidden.
            slot.setVisibility(i < goodsList.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < goodsList.size()) {
                NormGoodsBean goods = goodsList.get(i);
                ((TextView) slot.findViewById(R.id.tv_rank_top_num)).setText(slot.getContext().getString(R.string.snap_up_top, i + 1));
                ((TextView) slot.findViewById(R.id.tv_rank_top_name)).setText(goods.getTitle());
                ((TextView) slot.findViewById(R.id.tv_rank_top_price)).setText(slot.getContext().getString(R.string.snap_up_price, goods.getPrice()));
                ImageLoader.loadWithRadius(goods.getImage(), (ImageView) slot.findViewById(R.id.iv_rank_top_pic), 4);
                // Only slots with a goods pass their taps on.
                helper.addOnClickListener(RANK_TOP_SLOTS[i]);
            }
        }
    }
}
