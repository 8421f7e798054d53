/*
 * Shows the snap-up ranking's categories as tabbed pages. initView sets up the top bar and the
 * pager, then asks the category model for the categories and keeps the subscription through
 * addDisposable. showCategories puts a pager adapter over the categories field and ties the tab
 * layout to the pager, which takes the tab titles from getPageTitle. getStatPageTag reads both the
 * categories and the pager, so it returns a category name only after showCategories has run.
 */
package com.evbevan.shoppingguide.page.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.evbevan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.evbevan.shoppingguide.page.rank.model.SnapUpCategoryModel;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The snap-up ranking: loads the ranking's categories and shows each as a page
 * ({@link SnapUpListFragment}) in a pager with tabs, under a top bar with a back button. Its pages
 * read the statistics of the screen from its getters.
 */
public class SnapUpActivity extends BaseMvpActivity<BasePresenter> implements SnapUpCategoryContract.CategoryView {
    private static final String STAT_PAGE_NAME = "疯抢榜";
    private static final String STAT_PAGE_TYPE = "snap_up_rank";

    /**
     * The presenter is a plain BasePresenter; the categories are loaded straight from this model.
     */
    private final SnapUpCategoryContract.CategoryModel categoryModel = new SnapUpCategoryModel();
    /**
     * Starts empty, so getStatPageTag returns "" until the answer arrives.
     */
    private List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<SnapUpCategoryContract.CategoryView>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initView() {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.top_bar);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackPressed());
        topBar.setTitle(getString(R.string.snap_up_title));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        addDisposable(categoryModel.loadCategories(this)
                .subscribe(result -> showCategories(result.getData()), this::onError));
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> categoryList) {
        // A null list becomes empty, so the pager shows no pages and the tag stays "".
        categories = categoryList == null ? new ArrayList<>() : categoryList;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                // Each page gets the category's id, its name, its position and the route from
                // getStatPageRoute.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, getStatPageRoute());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    public String getStatPageName() {
        return STAT_PAGE_NAME;
    }

    public String getStatPageType() {
        return STAT_PAGE_TYPE;
    }

    /** The category of the page shown. */
    public String getStatPageTag() {
        // Follows the pager's current item, e.g. on the third tab it returns the name of
        // categories.get(2).
        return categories.isEmpty() ? "" : categories.get(viewPager.getCurrentItem()).getName();
    }

    public String getStatPageRoute() {
        // Built by PageStatUtil from the fixed page name, with true and an empty string as the
        // other arguments.
        return PageStatUtil.buildRoute(true, "", STAT_PAGE_NAME);
    }

    public String getStatPageTitle() {
        return getString(R.string.snap_up_title);
    }
}
