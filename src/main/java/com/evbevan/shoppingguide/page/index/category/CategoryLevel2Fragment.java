/*
 * Shows the level-two categories of the level-one category passed in the arguments as a grid of
 * name-and-picture cells, and a tap on a cell opens the search screen with that cell's name as the
 * query. newInstance packs the category and page name into the arguments. initData unpacks them,
 * using the rootView that inflateView set, and builds the tracking source string once. The adapter
 * and the click listener share one entries list, so a drawn cell and a tapped cell at the same
 * position refer to the same category.
 */
package com.evbevan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evbevan.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.util.intent.SearchNavigator;
import com.evbevan.shoppingguide.util.stats.Tracking.Events.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the category tab: the level-two categories of one level-one category in a grid; a tap
 * opens the search screen for the category tapped.
 */
public class CategoryLevel2Fragment extends BaseFragment {
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_PAGE_NAME = "page_name";

    /**
     * Fragments of this class should be made here, since initData reads both arguments back and
     * uses the category without a null check.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String pageName) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        args.putString(ARG_PAGE_NAME, pageName);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
    }

    @Override
    protected void initData() {
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(ARG_CATEGORY);
        String from = EventReporter.buildFrom(false, getArguments().getString(ARG_PAGE_NAME), category.getName());
        // A category with null children gets an empty list, so getCount returns 0 and the grid is
        // empty instead of failing.
        List<CategoryLevel2> entries = category.getChildren() == null ? new ArrayList<>() : category.getChildren();
        GridView grid = (GridView) rootView.findViewById(R.id.grid_category_level2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public CategoryLevel2 getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell the grid hands back when there is one and inflates a new cell
                // only otherwise; a reused cell has its name and picture set again below.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
                ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(getItem(position).getName());
                ImageLoader.loadWithRadius(getItem(position).getImage(),
                        (ImageView) item.findViewById(R.id.img_category_level2_pic), 4);
                return item;
            }
        });
        // The tapped position indexes the same entries list the adapter draws from, and from
        // carries the page name and this level-one category's name into the search.
        grid.setOnItemClickListener((parent, view, position, id) -> SearchNavigator.openSearch(getActivity(),
                "intent_search_from_normal_start", from, entries.get(position).getName()));
    }
}
