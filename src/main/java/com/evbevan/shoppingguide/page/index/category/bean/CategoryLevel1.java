package com.evbevan.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-one category: its name, its picture (none when empty) and its level-two categories.
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    /**
     * This may be null; the level-two page then shows an empty grid.
     */
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
