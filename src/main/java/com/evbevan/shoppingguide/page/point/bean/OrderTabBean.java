package com.evbevan.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * A tab of the orders screen: its title and the order status it lists (empty for every status).
 */
public class OrderTabBean implements Serializable {
    private String tabName;
    /**
     * Sent as the status parameter of the tab's order requests.
     */
    private String status;

    public String getTabName() {
        return tabName;
    }

    public String getStatus() {
        return status;
    }
}
