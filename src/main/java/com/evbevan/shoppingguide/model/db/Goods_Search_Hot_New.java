package com.evbevan.shoppingguide.model.db;

/**
 * A hot search word; the one assigned (assign 1) is shown as the search hint.
 */
public class Goods_Search_Hot_New {
    private String name;
    /**
     * 1 marks the word shown as the hint; other values do not.
     */
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
