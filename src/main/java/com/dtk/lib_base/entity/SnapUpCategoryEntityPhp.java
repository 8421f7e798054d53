package com.dtk.lib_base.entity;

/**
 * A category of the snap-up ranking: its id and name.
 */
public class SnapUpCategoryEntityPhp {
    /**
     * This id goes into the form field "id" of getSnapUpList.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
