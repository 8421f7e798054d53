package com.evbevan.shoppingguide.page.point.presenter;

/**
 * Fills the orders screen.
 */
public interface MyOrderActivityPresenter {

    /**
     * Wires the screen's buttons and loads its tabs and notice from the server.
     */
    void initPage();
}
