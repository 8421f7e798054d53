package com.evbevan.shoppingguide.page.index.ddq.bean;

/**
 * A goods of a flash-sale round: its id, name, picture and sale price.
 */
public class DdqNewListBean {
    private String id;
    private String title;
    private String image;
    private String price;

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
}
