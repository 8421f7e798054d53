package com.evbevan.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The server's answer to the category list (route "list/cates"): a status and the level-one
 * categories.
 */
public class ResponseCategoryProNew {
    private int status;
    /**
     * Each element becomes both a tab in the strip and a page in the pager.
     */
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
