package com.evbevan.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of the snap-up ranking list: the header holding the top three goods (type
 * {@link #TYPE_RANK_TOP}) or one goods ranked fourth or lower (type {@link #TYPE_RANK_LIST}).
 */
public class SnapUpListMultiItemPhp {
    /**
     * These are the view types a list switches on and must stay distinct.
     */
    public static final int TYPE_RANK_TOP = 1;
    public static final int TYPE_RANK_LIST = 2;

    /**
     * Fixed at construction. Only the field for this type is expected to be set; the other stays
     * null.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
