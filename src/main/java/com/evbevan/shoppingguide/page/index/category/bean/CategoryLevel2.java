package com.evbevan.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A level-two category: its name, searched for when it is tapped, and its picture.
 */
public class CategoryLevel2 implements Serializable {
    /**
     * This name is also the search term when the category is tapped.
     */
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
