package com.evbevan.shoppingguide.page.point.bean;

import java.util.List;

/**
 * The orders screen's frame: its tabs and the notice shown above them.
 */
public class MyOrderPageBean {
    private List<OrderTabBean> tabs;
    /**
     * Null or empty hides the notice bar.
     */
    private String notice;

    public List<OrderTabBean> getTabs() {
        return tabs;
    }

    public String getNotice() {
        return notice;
    }
}
