/*
 * Holds one goods' share data as a Serializable object, so it can be passed whole between
 * components. The fields keep the server's snake_case names and have only getters, so the class
 * itself offers no way to set them apart from deserialization or reflection.
 */
package com.evbevan.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a share poster is made for: its prices, coupon, platform, title, pictures and the
 * coupon's end time (seconds).
 */
public class GoodsShareBean implements Serializable {
    private String id;
    /**
     * Kept apart from id; the share API in ShareContract takes both the id and the goods id.
     */
    private String goods_id;
    private String title;
    /**
     * The prices are kept as text, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;
    private String origin;
    private List<String> pic_list;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}
