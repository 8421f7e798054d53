/*
 * Supplies VerticalTabLayout with one tab per level-one category, each a new VerticalTabItemView
 * bound to the category's name and picture.
 */
package com.evbevan.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.evbevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The category tab's tab strip: a tab per level-one category, showing its name and picture.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    private final List<CategoryLevel1> categories;

    /**
     * The list is held as given, so getCount and getTab read it as it stands whenever the tab
     * layout asks.
     */
    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTabItemView getTab(int position) {
        // A fresh view is built on every call; VerticalTabLayout calls this once per position each
        // time an adapter is set.
        VerticalTabItemView tab = new VerticalTabItemView(context);
        tab.bind(categories.get(position).getName(), categories.get(position).getImage());
        return tab;
    }
}
