/*
 * Checks the 9.9 tab, its navigation entries and the two gather activities against StubServer JSON
 * built with goods(). The launched IndexActivity is kept in controller so a test can deliver a
 * later intent. The tab is the fragment tagged nine, and each of its pages is a
 * NineNewListFragment found by its tab bean id. Page sizes are read from the list's
 * BaseQuickAdapter data, and loadNextPage scrolls to the last item to trigger the next page. The
 * tests cover entries and push selection, paging and the to-top button, pull-to-refresh gated by
 * the app bar offset, the gather lists, and error views with reload.
 */
package com.evbevan.shoppingguide.page.index.nine;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    /**
     * Tab 1 has 12 goods, tab 2 has one and tab 3 has none. Both navigation entries use the tag
     * home: type 1 opens the gather list, which shows nineGatherGoods, and type 2 opens the snap
     * list, which shows nineGatherSnapGoods.
     */
    private static final String DATA = "{\"nineNavigation\":[{\"tag\":\"home\",\"title\":\"居家好物\",\"type\":1},"
            + "{\"tag\":\"home\",\"title\":\"限时抢\",\"type\":2}],"
            + "\"nineTabs\":[{\"id\":1,\"title\":\"精选\"},{\"id\":2,\"title\":\"女装\"},{\"id\":3,\"title\":\"美食\"}],"
            + "\"nineGoods\":[" + goods("精选货", 12, ",\"tabId\":1") + "," + goods("女装货", 1, ",\"tabId\":2") + "],"
            + "\"nineGatherGoods\":{\"home\":[" + goods("收纳盒", 12, "") + "]},"
            + "\"nineGatherSnapGoods\":{\"home\":[" + goods("抢购杯", 1, "") + "]}}";
    private StubServer server;
    /**
     * Kept as a field so nineTab, tabPage and the push test all reach the same activity and its
     * controller.
     */
    private ActivityController<IndexActivity> controller;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds count comma-joined goods objects whose id and title are the title plus 1 to count,
     * with extra appended inside the braces. For example, goods("女装货", 1, extra) gives one object
     * with id and title 女装货1, price 9.9 and the extra tabId. A count of 0 gives an empty string.
     */
    private static String goods(String title, int count, String extra) {
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            all.add("{\"id\":\"" + title + i + "\",\"title\":\"" + title + i + "\",\"price\":\"9.9\"" + extra + "}");
        }
        return String.join(",", all);
    }

    /** The app from its launcher Intent, the 9.9 entry of its bottom bar tapped. */
    private View startNineTab() {
        controller = TestSupport.launchApp();
        ViewGroup bottomBar = (ViewGroup) controller.get().findViewById(R.id.linear_index_bottom_bar);
        // Bar child 1 must be the 9.9 entry before it is clicked.
        assertEquals("9.9包邮", ((TextView) bottomBar.getChildAt(1)).getText().toString());
        bottomBar.getChildAt(1).performClick();
        return nineTab().getView();
    }

    private Fragment nineTab() {
        return controller.get().getSupportFragmentManager().findFragmentByTag("nine");
    }

    private View tabPage(int tabId) {
        for (Fragment page : nineTab().getChildFragmentManager().getFragments()) {
            // Only pages already created are among the child fragments, so null means the page for
            // that id is not made yet.
            if (page instanceof NineNewListFragment && ((NineNewListFragment) page).getTabBean().getId() == tabId) {
                return page.getView();
            }
        }
        return null;
    }

    private static int goodsListed(View root) {
        // Counts the goods held by the adapter, not the rows visible on screen, so it measures how
        // many goods have been fetched.
        return ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter()).getData().size();
    }

    /** Scrolls the list to its end, where the next page is asked for, and waits until it has the goods given. */
    private static void loadNextPage(View root, int goods) throws InterruptedException {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        // Scrolling to the last item is what makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> goodsListed(root) == goods);
    }

    private static Activity startGather(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theTabShowsTheServersTabsAndEntriesAnEntryOpensItsGatherListAndAPushSelectsATab() throws Exception {
        server = TestSupport.serve(DATA);
        View tab = startNineTab();
        // Waits for both the navigation entry and the first goods of the first tab.
        TestSupport.idleUntil(() -> shown(tab, "居家好物").size() == 1 && shown(tab, "精选货1").size() == 1);
        View titles = tab.findViewById(R.id.custom_smart_text_tab);
        assertEquals(1, shown(titles, "精选").size());
        assertEquals(1, shown(titles, "女装").size());

        ((View) shown(tab, "居家好物").get(0).getParent()).performClick();
        // The type 1 entry opened the gather list, and starting it from the captured intent shows
        // the entry's title.
        Intent gather = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        Activity gatherList = startGather(NineGatherGoodsListActivity.class, gather);
        assertEquals(1, shown(gatherList.getWindow().getDecorView(), "居家好物").size());
        ((View) shown(tab, "限时抢").get(0).getParent()).performClick();
        Intent snap = shadowOf(controller.get()).getNextStartedActivity();
        // The type 2 entry opens the snap list with the entry's tag, home.
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), snap.getComponent().getClassName());
        assertEquals("home", snap.getStringExtra("intent_tag"));

        // A push payload whose url 2 is tab id 2, which sits at pager position 1.
        IntentDataBean push = new Gson().fromJson("{\"url\":\"2\"}", IntentDataBean.class);
        // newIntent delivers the intent to the already running activity.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTabPageListsItsOwnGoodsLoadsTheNextPageAndTheFloatingButtonGoesBackToTop() throws Exception {
        server = TestSupport.serve(DATA);
        View tab = startNineTab();
        // The first page of tab 1 holds 10 of its 12 goods.
        TestSupport.idleUntil(() -> tabPage(1) != null && goodsListed(tabPage(1)) == 10);
        View floatButton = tab.findViewById(R.id.relative_float_btn);
        assertFalse(floatButton.isShown());
        // The next page brings the total to 12, and tab 2's goods must not appear in tab 1.
        loadNextPage(tabPage(1), 12);
        assertTrue(shown(tab, "女装货1").isEmpty());
        // Once tab 1 is scrolled down, the to-top button appears.
        TestSupport.idleUntil(() -> tab.findViewById(R.id.linear_float_btn_to_top).isShown());

        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        TestSupport.idleUntil(() -> shown(tab, "女装货1").size() == 1);
        // Tab 2 lists its single goods and hides the button; going back to tab 1 shows it again,
        // so the button follows each page's own scroll.
        assertEquals(1, goodsListed(tabPage(2)));
        assertFalse(floatButton.isShown());
        pager.setCurrentItem(0);
        TestSupport.idleUntil(floatButton::isShown);
        // To-top scrolls back to 精选货1 and hides the button.
        tab.findViewById(R.id.linear_float_btn_to_top).performClick();
        TestSupport.idleUntil(() -> shown(tab, "精选货1").size() == 1);
        assertFalse(floatButton.isShown());
        pager.setCurrentItem(2);
        // Tab 3 has no goods and shows the empty text.
        TestSupport.idleUntil(() -> shown(tab, "暂无内容").size() == 1);
    }

    @Test
    public void thePullRefreshesOnlyWhileTheAppBarIsFullyOpen() throws Exception {
        server = TestSupport.serve(DATA);
        View tab = startNineTab();
        TestSupport.idleUntil(() -> shown(tab, "精选货1").size() == 1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = (AppBarLayout) tab.findViewById(R.id.app_bar_layout);
        // Collapses the app bar without animation, which must drive the fragment's static
        // verticalOffset below 0.
        appBar.setExpanded(false, false);
        TestSupport.idleUntil(() -> IndexNineNewFragment.verticalOffset < 0);
        // While the bar is collapsed, asking to refresh is refused.
        swipe.setRefreshing(true);
        assertTrue(!swipe.isRefreshing());

        // When fully expanded the offset is 0, so the refresh runs and ends with the goods still
        // listed.
        appBar.setExpanded(true, false);
        TestSupport.idleUntil(() -> IndexNineNewFragment.verticalOffset == 0);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        TestSupport.idleUntil(() -> !swipe.isRefreshing() && shown(tab, "精选货1").size() == 1);
    }

    @Test
    public void eachGatherActivityFromItsIntentListsItsOwnGoodsAndBackCloses() throws Exception {
        server = TestSupport.serve(DATA);
        // The gather activities read intent_tag and intent_title, and the tag home selects the
        // lists in DATA.
        Intent intent = new Intent().putExtra("intent_tag", "home").putExtra("intent_title", "居家好物");
        Activity gather = startGather(NineGatherGoodsListActivity.class, intent);
        View screen = gather.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(screen, "收纳盒1").size() == 1);
        // The gather list shows nineGatherGoods only, not the snap goods.
        assertTrue(shown(screen, "抢购杯1").isEmpty());
        // Scrolling to the end must bring the list to all 12 gather goods.
        loadNextPage(screen, 12);

        // putExtra changes the same intent, so the snap list gets the tag home with the title 限时抢.
        Activity snap = startGather(NineGatherSnapGoodsListActivity.class, intent.putExtra("intent_title", "限时抢"));
        View snapScreen = snap.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(snapScreen, "抢购杯1").size() == 1);
        assertEquals(1, shown(snapScreen, "限时抢").size());
        assertTrue(shown(snapScreen, "收纳盒1").isEmpty());
        // The back control finishes the activity.
        snap.findViewById(R.id.linear_left_back).performClick();
        assertTrue(snap.isFinishing());
    }

    @Test
    public void failuresShowTheErrorViewsAndReloadLoads() throws Exception {
        server = TestSupport.serve(DATA);
        // The server is stopped before launch, so the tab's first load fails.
        server.stop();
        View tab = startNineTab();
        TestSupport.idleUntil(() -> shown(tab, "重新加载").size() == 1);
        server = TestSupport.serve(DATA);
        shown(tab, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(tab, "精选货1").size() == 1);

        // With the server stopped again, moving to tab 2 makes its goods load fail and show the
        // reload text.
        server.stop();
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> shown(tab, "重新加载").size() == 1);
        // Started while the server is down, with only a tag and no title, the snap list shows its
        // own reload text.
        Activity snap = startGather(NineGatherSnapGoodsListActivity.class, new Intent().putExtra("intent_tag", "home"));
        View snapScreen = snap.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(snapScreen, "重新加载").size() == 1);

        server = TestSupport.serve(DATA);
        // Once the server is back, reload in the tab brings tab 2's goods, and the snap list
        // reloads on its own.
        shown(tab, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(tab, "女装货1").size() == 1);
        shown(snapScreen, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(snapScreen, "抢购杯1").size() == 1);
    }
}
