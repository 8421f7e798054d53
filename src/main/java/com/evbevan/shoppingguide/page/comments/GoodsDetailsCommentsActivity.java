/*
 * Has no presenter, so the base attaches nothing. initView reads the goods id, wires the top bar
 * and builds a pager whose two pages are created once, up front, with titles from a string array
 * paired by index.
 */
package com.evbevan.shoppingguide.page.comments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * A goods' comments and questions in two tabs under a top bar with a back button, started with the
 * goods id in {@link BaseConstants#KEY_GOODS_ID}. A tap on a question shows the question detail
 * over the tabs; back closes it.
 */
public class GoodsDetailsCommentsActivity extends BaseMvpActivity<BasePresenter> {
    /**
     * Read in initView and handed to both tabs and to each question detail; it is null if the
     * intent lacks the extra.
     */
    private String tbId;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details_comments;
    }

    @Override
    protected void initView() {
        tbId = getIntent().getStringExtra(BaseConstants.KEY_GOODS_ID);
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.top_bar);
        // The back button runs onBackPressed, so like system back it first pops an open question
        // detail.
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackPressed());
        topBar.setTitle(getString(R.string.goods_comments_title));
        // Order must match the titles array: index 0 is comments, index 1 is questions.
        final Fragment[] tabs = {FragmentComments.newInstance(tbId), FragmentGoodsQuestionList.newInstance(tbId)};
        // Needs at least two entries, or getPageTitle throws for the second page.
        final String[] titles = getResources().getStringArray(R.array.goods_comments_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter reuses fragments already held by the manager after a recreation
        // instead of calling getItem, so the array's instances are not always the ones shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Adds rather than replaces, so the detail sits over the tabs in fl_comments_content, and the
     * back stack entry makes back pop it before leaving. Each call adds another detail.
     */
    public void onQuestionItemClick() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_comments_content, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null)
                .commit();
    }
}
