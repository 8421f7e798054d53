/*
 * Checks the flash-sale tab against StubServer JSON with three rounds, with r10 marked current and
 * goods for only r08 and r10. The tab fragment, tagged ddq, holds one child fragment per round,
 * and page() finds a round's view through its page_index argument. The tests cover the round
 * indicator and the pager staying in step, a goods row opening its details, and the empty round.
 * They also cover error views with reload and pull-to-refresh, plus a touch sequence on the list's
 * SwipeToLoadLayout.
 */
package com.evbevan.shoppingguide.page.index.ddq;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    /**
     * r15 deliberately has no goods, so its page must show the empty text; is_current 1 on r10
     * makes it the starting page, index 1.
     */
    private static final String DATA = "{\"ddqRounds\":[{\"round\":\"r08\",\"round_show\":\"08:00\",\"status_show\":\"已开抢\"},"
            + "{\"round\":\"r10\",\"round_show\":\"10:00\",\"status_show\":\"抢购中\",\"is_current\":1},"
            + "{\"round\":\"r15\",\"round_show\":\"15:00\",\"status_show\":\"即将开抢\"}],"
            + "\"ddqGoods\":[{\"id\":\"g1\",\"round\":\"r08\",\"title\":\"坚果礼盒\",\"price\":\"29.9\"},"
            + "{\"id\":\"g2\",\"round\":\"r10\",\"title\":\"保温杯\",\"price\":\"25.8\"}]}";
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher Intent and taps the flash sale's bottom-bar entry. */
    private static IndexActivity openTab() {
        IndexActivity activity = TestSupport.startApp();
        shown(activity.findViewById(R.id.linear_index_bottom_bar), activity.getString(R.string.index_tab_ddq)).get(0).performClick();
        return activity;
    }

    private static Fragment tab(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("ddq");
    }

    /** The view of the round's page at the index, null before it is made. */
    private static View page(IndexActivity activity, int index) {
        // Only pages already created appear among the child fragments, which is why the result is
        // null for a page not yet made.
        for (Fragment page : tab(activity).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_index") == index) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void theRoundsShowWithTheCurrentSelectedAndEachListsItsGoodsOrTheEmptyItem() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = openTab();
        // Waits on page 1, the r10 round, whose only goods is 保温杯.
        TestSupport.idleUntil(() -> shown(page(activity, 1), "保温杯").size() == 1);
        View tab = tab(activity).getView();
        View indicator = tab.findViewById(R.id.recycler_indicator);
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts on the round flagged is_current.
        assertEquals(1, pager.getCurrentItem());
        // Both the time and the status of the current round are selected, and those of the other
        // rounds are not.
        assertTrue(shown(indicator, "10:00").get(0).isSelected());
        assertTrue(shown(indicator, "抢购中").get(0).isSelected());
        assertFalse(shown(indicator, "08:00").get(0).isSelected());
        // The price 25.8 is shown with a ¥ prefix, and shown matches the whole text.
        assertEquals(1, shown(page(activity, 1), "¥25.8").size());

        ((View) shown(page(activity, 1), "保温杯").get(0).getParent()).performClick();
        // Clicking the title's parent row opened goods details with g2, the id of 保温杯.
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g2", goods.getStringExtra(BaseConstants.KEY_GOODS_ID));

        ((View) shown(indicator, "15:00").get(0).getParent()).performClick();
        // Clicking the parent of the 15:00 indicator text selects r15, whose page lists no goods
        // and shows the ddq_empty string.
        TestSupport.idleUntil(() -> shown(page(activity, 2), activity.getString(R.string.ddq_empty)).size() == 1);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(indicator, "15:00").get(0).isSelected());
        assertFalse(shown(indicator, "10:00").get(0).isSelected());
    }

    @Test
    public void failuresShowTheErrorViewsReloadLoadsAndPullingRefreshesTheGoods() throws Exception {
        server = TestSupport.serve(DATA);
        // The server is stopped before launch, so the round list fails and the tab shows 重新加载.
        server.stop();
        IndexActivity activity = openTab();
        View tab = tab(activity).getView();
        TestSupport.idleUntil(() -> shown(tab, "重新加载").size() == 1);
        server = TestSupport.serve(DATA);
        shown(tab, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(tab, "保温杯").size() == 1);
        // The reload text is gone once the goods load.
        assertTrue(shown(tab, "重新加载").isEmpty());

        // The server goes away again, so the next refresh of page 1 fails inside the list.
        server.stop();
        View list = page(activity, 1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout);
        // setRefreshing(true) starts a refresh as a pull would; it must end and leave the list's
        // own reload text.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing() && shown(list, "重新加载").size() == 1);
        server = TestSupport.serve(DATA);
        shown(list, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(list, "重新加载").isEmpty() && shown(list, "保温杯").size() == 1);

        server.stop();
        // The changed title proves the refresh fetched the data again; because shown matches whole
        // text, 保温杯 must no longer appear on its own.
        server = TestSupport.serve(DATA.replace("保温杯", "真空保温杯"));
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing() && shown(list, "真空保温杯").size() == 1);
        assertTrue(shown(list, "保温杯").isEmpty());
    }

    @Test
    public void aDragUpwardsFromWhereTheFingerWentDownLeavesPullToRefreshOff() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = openTab();
        TestSupport.idleUntil(() -> shown(page(activity, 1), "保温杯").size() == 1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(activity, 1).findViewById(R.id.swipeToLoadLayout);
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        // Refresh is turned off first, and the touch sequence below must not turn it back on.
        swipe.setRefreshEnabled(false);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState: the finger
        // goes down at y 600 and moves to y 590, a 10-pixel drag upwards.
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        touch.onTouch(swipe, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 590, 0));
        swipe.setRefreshing(true);
        // With refresh still off, asking to refresh has no effect.
        assertFalse(swipe.isRefreshing());
    }
}
