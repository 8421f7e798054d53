package com.evbevan.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * A tab of the 9.9 tab: its id, by which its goods are asked for, and its title.
 */
public class NineNewTabBean implements Serializable {
    /**
     * Sent as "id" when the tab's goods are asked for, and compared as decimal text with the tab a
     * push names.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
