package com.evbevan.shoppingguide.page.favorite.bean;

/**
 * A goods among the user's favourites: its id, name, picture and price, whether it is no longer
 * valid (off sale), and whether it is ticked in the manage mode.
 */
public class CollectGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private boolean invalid;
    private transient boolean checked;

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

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
