package com.dtk.lib_base.entity;

/**
 * The share statistics: how many share records there are and the income of those not lost.
 */
public class ShareGoodsStatitasRespionse {
    private int share_count;
    /**
     * Income counts only records not lost, so it need not follow share_count.
     */
    private String income;

    public int getShare_count() {
        return share_count;
    }

    public String getIncome() {
        return income;
    }
}
