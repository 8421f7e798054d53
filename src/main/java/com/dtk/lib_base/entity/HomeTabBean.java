package com.dtk.lib_base.entity;

/**
 * A page of the home tab: a goods feed (its goods asked by the page's id) or a web column (its URL).
 */
public class HomeTabBean {
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_WEB = 2;

    private String id;
    private String name;
    /**
     * TYPE_GOODS pages read id to ask for goods; TYPE_WEB pages read url; other values match
     * neither.
     */
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
