package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A category's snap-up ranking: its banner picture, its goods best sold first, and when the ranking
 * is next updated (deadline) against the server's time, both in seconds.
 */
public class SnapUpListItemEntityPhp {
    private String banner;
    /**
     * Seconds on the server's clock: time left is deadline minus server_time, so 1800 means 30
     * minutes, whatever the phone's clock says.
     */
    private long deadline;
    private long server_time;
    /**
     * Best sold first, in the order the server sends.
     */
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
