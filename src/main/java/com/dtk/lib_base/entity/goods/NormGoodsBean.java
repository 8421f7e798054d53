package com.dtk.lib_base.entity.goods;

/**
 * A goods as the lists show it: its id, name, picture, price after the coupon and how many sold.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    /**
     * The price is text such as "29.90"; PriceUtil.formatPrice shows it as "29.9".
     */
    private String price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
