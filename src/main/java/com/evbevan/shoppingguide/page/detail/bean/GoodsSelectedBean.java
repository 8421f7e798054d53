package com.evbevan.shoppingguide.page.detail.bean;

/**
 * A picture offered for the share poster and whether it is ticked.
 */
public class GoodsSelectedBean {
    private String picUrl;
    /**
     * False until set; the poster adapter flips it on each tap.
     */
    private boolean selected;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
