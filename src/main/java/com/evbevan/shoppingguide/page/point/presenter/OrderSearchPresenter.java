package com.evbevan.shoppingguide.page.point.presenter;

/**
 * Looks an order up by its number for the order search screen.
 */
public interface OrderSearchPresenter {

    /**
     * Wires the search button.
     */
    void init();
}
