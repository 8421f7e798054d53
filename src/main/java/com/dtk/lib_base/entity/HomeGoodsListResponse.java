package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A page of a home feed's goods and how many goods the feed has in all.
 */
public class HomeGoodsListResponse {
    /**
     * Counts the whole feed, not this page, so it can be compared with the goods loaded so far.
     */
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
