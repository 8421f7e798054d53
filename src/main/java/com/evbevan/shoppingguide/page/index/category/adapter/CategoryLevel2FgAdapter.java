/*
 * Pages of the category tab, one CategoryLevel2Fragment per level-one category, built from the
 * list the constructor receives. setData refills that list in place, tells the pager the set
 * changed and jumps to the first page without animation.
 */
package com.evbevan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.evbevan.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.evbevan.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/**
 * The category tab's pages: a {@link CategoryLevel2Fragment} per level-one category. New data
 * takes the place of the old and the pager goes back to its first page.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private final List<CategoryLevel1> categories;
    private final ViewPager viewPager;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel1> categories, ViewPager viewPager,
                                   String pageName) {
        super(manager);
        this.categories = categories;
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    /**
     * The constructor's list is cleared and refilled rather than replaced, so any other holder of
     * that list sees the new categories too; with empty data the pager has no pages.
     */
    public void setData(List<CategoryLevel1> data) {
        categories.clear();
        categories.addAll(data);
        notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own category and the page name used for its search tracking.
        return CategoryLevel2Fragment.newInstance(categories.get(position), pageName);
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
