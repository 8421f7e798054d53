package com.evbevan.shoppingguide.page.index.home.presenter;

/**
 * Loads a web column's page.
 */
public interface WebColumnPresenter {
    /**
     * Wires the web view and reload button; call it before loadPage.
     */
    void init();

    void loadPage();
}
