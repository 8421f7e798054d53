/*
 * Checks the categories tab against a StubServer whose JSON is built by data(), with three top
 * categories and two hot search words. openTab starts the app, optionally waits for the home
 * search bar's hot word, and taps the bottom bar label to reach the fragment tagged category. One
 * test checks that the category strip, the pager and the second-level grid stay in step, and it
 * follows both routes into SearchActivity. The other test starts with a stopped server and checks
 * the error view and the reload.
 */
package com.evbevan.shoppingguide.page.index.category;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.search.SearchActivity;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    /**
     * A format string: the %s after the third category's name receives either an image attribute
     * or nothing, and the two tests use this to get the wider or the narrower strip.
     */
    private static final String CATEGORIES = "[{\"name\":\"女装\",\"children\":[{\"name\":\"连衣裙\"},{\"name\":\"T恤\"}]},"
            + "{\"name\":\"美食\",\"children\":[{\"name\":\"零食\"}]},{\"name\":\"数码\"%s,\"children\":[{\"name\":\"耳机\"}]}]";
    /**
     * The second word carries assign 1 and is the one the search bars are expected to show and
     * send.
     */
    private static final String HOT_WORDS = "\"hotSearchWords\":[{\"name\":\"连衣裙\",\"assign\":0},{\"name\":\"电热水壶\",\"assign\":1}]";
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static String data(String image) {
        // For example, data("") yields an object holding hotSearchWords and a categoryTree in
        // which the third category has only a name and children.
        return "{" + HOT_WORDS + ",\"categoryTree\":" + String.format(CATEGORIES, image) + "}";
    }

    /** Starts the app from its launcher Intent and taps the categories' bottom-bar entry; answers the tab's view. */
    private static View openTab(boolean waitForHotWord) throws Exception {
        IndexActivity activity = TestSupport.startApp();
        if (waitForHotWord) {
            // Waits until the home search bar shows the assign-1 word, so that load is done before
            // switching tabs; the failure test skips this because a stopped server never sends the
            // word.
            TestSupport.idleUntil(() -> shown(activity.findViewById(R.id.tv_index_home_search_recommend), "电热水壶").size() == 1);
        }
        // shown gives the views showing exactly that text, and the first one is the bar's
        // categories entry.
        shown(activity.findViewById(R.id.linear_index_bottom_bar), "分类").get(0).performClick();
        return activity.getSupportFragmentManager().findFragmentByTag("category").getView();
    }

    private static float stripWeight(View tab) {
        // The layout weight of the level-one strip tells the two layouts apart: the tests expect
        // 0.30 with the image attribute and 0.25 without it.
        return ((LinearLayout.LayoutParams) tab.findViewById(R.id.tab_layout_category_level1).getLayoutParams()).weight;
    }

    @Test
    public void theCategoriesShowAsTabsAndPagesKeptInStepAndTheSearchBarAndAPageOpenTheSearch() throws Exception {
        server = TestSupport.serve(data(",\"image\":\"http://img.guide.example/digital.png\""));
        View tab = openTab(true);
        TestSupport.idleUntil(() -> shown(tab, "数码").size() == 1 && shown(tab, "连衣裙").size() == 1);
        ViewPager pager = (ViewPager) tab.findViewById(R.id.vertical_viewpager_category_level1);
        // The strip's first child holds the individual category tabs, which line up by index with
        // the pager pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        // There is one page per top-level category: 女装, 美食 and 数码.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0.30f, stripWeight(tab), 0.001f);
        assertEquals(1, shown(tab, "电热水壶").size());
        IndexActivity activity = (IndexActivity) tab.getContext();
        // The tab hosts its second-level content as CategoryLevel2Fragment children.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("category").getChildFragmentManager().getFragments()
                .get(0) instanceof CategoryLevel2Fragment);

        // Clicking strip entry 2 must move the pager to page 2, and setting the pager to 1 must
        // move the check back to strip entry 1, so the two stay in step both ways.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        TestSupport.idleUntil(() -> shown(tab, "耳机").size() == 1);
        pager.setCurrentItem(1);
        assertTrue(((Checkable) tabs.getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs.getChildAt(2)).isChecked());

        TestSupport.idleUntil(() -> shown(tab, "零食").size() == 1);
        // The text view sits two levels below the GridView, so its grandparent is the grid; item 0
        // is the first child of 美食.
        GridView grid = (GridView) shown(tab, "零食").get(0).getParent().getParent();
        grid.performItemClick(null, 0, 0);
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("零食", search.getStringExtra("intent_keyword"));
        // The search bar opens the search with the assign-1 hot word, not the first word in the
        // list.
        tab.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("电热水壶", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intent_keyword"));
    }

    @Test
    public void aFailureShowsTheErrorViewAndReloadShowsTheCategoriesInTheNarrowStrip() throws Exception {
        server = TestSupport.serve(data(""));
        // Stopping the server before the app starts makes the tab's first load fail.
        server.stop();
        View tab = openTab(false);
        View error = tab.findViewById(R.id.linear_net_error_reload);
        TestSupport.idleUntil(error::isShown);

        // A fresh server with the same data, which the reload button must then fetch from.
        server = TestSupport.serve(data(""));
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        TestSupport.idleUntil(() -> !error.isShown() && shown(tab, "数码").size() == 1 && shown(tab, "连衣裙").size() == 1);
        // Without the image attribute the strip takes the 0.25 weight.
        assertEquals(0.25f, stripWeight(tab), 0.001f);
    }
}
