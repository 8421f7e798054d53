/*
 * Robolectric tests of the order list MyOrderActivity and the order search MyOrderSearchActivity,
 * run against a StubServer built from data(). open signs in with a token before building a screen
 * from an explicit Intent. User t1 owns twelve orders, and t2 owns none. The tests cover paging of
 * the first tab, the notice and buttons, the error view with reload after stopping and restarting
 * the server, and searching for an order. A found order is expected to join the user's list and
 * show after a refresh. page picks a tab's fragment by its index in the fragment manager.
 */
package com.evbevan.shoppingguide.page.point;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static com.evbevan.shoppingguide.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.detail.GoodsShareQuestionActivity;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** User t1 has eleven paid orders P1..P11 and the settled S1; nobody has X1. */
    private static String data() {
        // Every order and every number is followed by a comma, so S1 and X1 can be appended to the
        // orders and "S1" can close the numbers. For i = 3 this adds order("P3", "商品3",
        // "HAS_PAID") plus "," and "\"P3\",".
        StringBuilder orders = new StringBuilder();
        StringBuilder numbers = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            orders.append(order("P" + i, "商品" + i, "HAS_PAID")).append(',');
            numbers.append("\"P").append(i).append("\",");
        }
        // The orders array ends with thirteen orders (P1..P11, S1, X1), and t1's list holds twelve
        // numbers. X1 is in no user's list, and t2 has no entry, which gives the empty state in
        // the search test.
        return "{\"orderTabs\":{\"notice\":\"订单通知\",\"tabs\":[{\"tabName\":\"全部\",\"status\":\"\"},"
                + "{\"tabName\":\"已结算\",\"status\":\"HAS_ACCOUNT\"}]},\"orders\":[" + orders
                + order("S1", "结算商品", "HAS_ACCOUNT") + "," + order("X1", "找回商品", "HAS_PAID") + "],"
                + "\"userOrders\":{\"t1\":[" + numbers + "\"S1\"]}}";
    }

    /**
     * Arguments are pasted in unescaped, so they must not contain quotes. All orders share the
     * same amounts and time; only number, title and status differ.
     */
    private static String order(String no, String title, String status) {
        return "{\"orderNo\":\"" + no + "\",\"goodsTitle\":\"" + title + "\",\"payAmount\":\"9.90\","
                + "\"commission\":\"0.50\",\"createTime\":\"2024-05-03 10:12\",\"status\":\"" + status + "\"}";
    }

    /**
     * signIn runs before the activity is built, so the screen sees the token during setup(), which
     * takes it through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, String token) {
        signIn(token);
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
    }

    /** The view of the orders screen's page (0 the first tab). */
    private static View page(FragmentActivity activity, int index) {
        // Assumes the manager lists the page fragments in tab order; getView is null until that
        // page's fragment has a view.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void tabsNoticeAndTheFirstTabsOrdersShowASecondPageLoadsAndTheButtonsWork() throws Exception {
        server = TestSupport.serve(data());
        MyOrderActivity activity = open(MyOrderActivity.class, "t1");
        View root = activity.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(root, "商品1").size() == 1);
        assertEquals(1, shown(root, "订单号：P1").size());
        assertEquals(1, shown(root, "已结算").size());
        assertEquals(1, shown(root, "订单通知").size());
        RecyclerView list = (RecyclerView) page(activity, 0).findViewById(R.id.swipe_target);
        // The first page holds ten of t1's twelve orders, and the list has one row beyond them.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Scrolling to position 10, the row just after the ten orders, is what this test relies on
        // to fetch the rest. The count then becomes the twelve orders plus the extra row, 13.
        list.scrollToPosition(10);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12 + 1);

        activity.findViewById(R.id.linear_point_order_remind_close).performClick();
        assertFalse(activity.findViewById(R.id.linear_point_order_remind).isShown());
        activity.findViewById(R.id.linear_right_btn).performClick();
        assertEquals(MyOrderSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_point_order_qs).performClick();
        assertEquals(GoodsShareQuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerFailureShowsTheErrorViewAndReloadSucceeds() throws Exception {
        // The server is stopped at once so the first load fails. The field still holds that
        // stopped server until it is replaced below.
        server = TestSupport.serve(data());
        server.stop();
        MyOrderActivity activity = open(MyOrderActivity.class, "t1");
        View root = activity.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(root, "重新加载").size() == 1);
        // A fresh server must be up before tapping reload, or the reload fails again.
        server = TestSupport.serve(data());
        shown(root, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(root, "商品1").size() == 1);

        // Stopping again makes the settled tab's own first load fail, independently of the first
        // tab's success.
        server.stop();
        shown(root, "已结算").get(0).performClick();
        // Index 1 is the settled tab's page, whose fragment is present only after the tab was
        // tapped.
        View settled = page(activity, 1);
        TestSupport.idleUntil(() -> shown(settled, "重新加载").size() == 1);
        // The selected tab's title is expected in colorAccent even while its page shows the error
        // view.
        assertEquals(activity.getResources().getColor(R.color.colorAccent), shown(root, "已结算").get(0).getCurrentTextColor());
        server = TestSupport.serve(data());
        shown(settled, "重新加载").get(0).performClick();
        // S1's title, "结算商品", is the only HAS_ACCOUNT order, so its appearance shows the reload
        // went through on this page.
        TestSupport.idleUntil(() -> shown(settled, "结算商品").size() == 1);
    }

    @Test
    public void searchToastsAnEmptyOrUnknownNumberAndAddsAFoundOrderToTheUsersOrders() throws Exception {
        server = TestSupport.serve(data());
        // t2 owns no orders, so the first tab shows "暂无订单"; the activity stays alive for the
        // refresh at the end.
        MyOrderActivity orders = open(MyOrderActivity.class, "t2");
        TestSupport.idleUntil(() -> shown(page(orders, 0), "暂无订单").size() == 1);
        MyOrderSearchActivity search = open(MyOrderSearchActivity.class, "t2");
        View searchButton = search.findViewById(R.id.linear_order_search_do_search);
        // With an empty field the toast appears right away and the loading view never shows, so no
        // request is made.
        searchButton.performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertFalse(search.findViewById(R.id.linear_loading).isShown());

        EditText orderNo = (EditText) search.findViewById(R.id.edt_order_search_order_no);
        orderNo.setText("NOPE");
        searchButton.performClick();
        // "NOPE" is in no order, so the search must toast and stay open.
        TestSupport.idleUntil(() -> "未找到该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(search.isFinishing());

        orderNo.setText("X1");
        searchButton.performClick();
        // X1 exists but belongs to nobody. The loading view shows right after the tap, before the
        // answer, and the search finishes once the order is found.
        assertTrue(search.findViewById(R.id.linear_loading).isShown());
        TestSupport.idleUntil(search::isFinishing);
        assertEquals("已找回该订单，可在我的订单中查看", ShadowToast.getTextOfLatestToast());
        ((SwipeToLoadLayout) page(orders, 0).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh started on the line above reloads t2's list, which must now hold X1's title
        // "找回商品".
        TestSupport.idleUntil(() -> shown(page(orders, 0), "找回商品").size() == 1);
    }
}
