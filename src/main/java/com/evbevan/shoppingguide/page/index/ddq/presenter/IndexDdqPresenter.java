package com.evbevan.shoppingguide.page.index.ddq.presenter;

/**
 * Puts the flash sale's rounds in the tab's pager.
 */
public interface IndexDdqPresenter {

    /**
     * Asks for the rounds (the loading view while asked, the error view with reload on failure) and
     * shows a page and a title each, the round on sale now selected.
     */
    void initPager();
}
