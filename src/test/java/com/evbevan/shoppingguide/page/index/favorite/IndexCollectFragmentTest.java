/*
 * Checks the favourites tab in four cases: signed out, signed in while listing, ticking and
 * deleting favourites, pictures loading while rows move, and a failed first load. The StubServer
 * JSON keys its lists by token, so signIn decides which list the tab gets, and entries under other
 * tokens must not show. openTab taps the bottom bar entry labelled 收藏 and returns the view of the
 * fragment tagged favorite. The picture test adds its own HttpServer on the loopback interface.
 * Its late.png response is held back by a latch, so that one download finishes only after the rows
 * have shifted.
 */
package com.evbevan.shoppingguide.page.index.favorite;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static com.evbevan.shoppingguide.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    /**
     * The goods under tok are g1, g2 (marked invalid) and g3; the other token's single entry is
     * there only to show it is filtered out.
     */
    private static final String DATA = "{\"userCollects\":{\"tok\":[{\"id\":\"g1\",\"title\":\"纯棉T恤\",\"price\":\"19.9\"},"
            + "{\"id\":\"g2\",\"title\":\"旧款水杯\",\"price\":\"9.9\",\"invalid\":true},{\"id\":\"g3\",\"title\":\"保温杯\",\"price\":\"39\"}],"
            + "\"other\":[{\"id\":\"g9\",\"title\":\"别人的收藏\",\"price\":\"1\"}]}}";
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher Intent and taps the favourites entry of the bottom bar; answers the tab's view. */
    private static View openTab(IndexActivity activity) {
        List<TextView> entry = shown(activity.findViewById(R.id.linear_index_bottom_bar), "收藏");
        entry.get(0).performClick();
        return activity.getSupportFragmentManager().findFragmentByTag("favorite").getView();
    }

    /**
     * Reads a counter TextView as a string, for example "3" for all favourites.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutShowsTheNotSignedInViewWhoseButtonOpensLoginAndPromptsOnce() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = TestSupport.startApp();
        View tab = openTab(activity);
        // When signed out, the not-signed-in view shows and the manage control is hidden.
        assertTrue(tab.findViewById(R.id.linear_not_login).isShown());
        assertFalse(tab.findViewById(R.id.linear_collect_manage).isShown());
        // Opening the tab while signed out has already started the login screen once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving through showTab(0) and coming back must not start login again, so no further
        // intent is waiting.
        activity.showTab(0);
        openTab(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInListsTheFavouritesAndTickedOnesAreDeletedOnTheServer() throws Exception {
        // Signing in before launch makes the tab receive the tok list.
        signIn("tok");
        server = TestSupport.serve(DATA);
        IndexActivity activity = TestSupport.startApp();
        View tab = openTab(activity);
        TestSupport.idleUntil(() -> shown(tab, "纯棉T恤").size() == 1 && shown(tab, "保温杯").size() == 1);
        assertTrue(shown(tab, "别人的收藏").isEmpty());
        // Exactly one row, g2, carries the invalid label.
        assertEquals(1, shown(tab, "已失效").size());
        ((View) shown(tab, "纯棉T恤").get(0).getParent()).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1", goods.getStringExtra(BaseConstants.KEY_GOODS_ID));

        tab.findViewById(R.id.linear_collect_manage).performClick();
        // Manage mode counts all three favourites and the one invalid favourite.
        assertEquals("3", text(tab, R.id.tv_collect_all_num));
        assertEquals("1", text(tab, R.id.tv_collect_invalid_num));
        // Ticking the invalid group checks its box but not the all box.
        tab.findViewById(R.id.linear_invalid_cbx).performClick();
        assertTrue(((CheckBox) tab.findViewById(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(((CheckBox) tab.findViewById(R.id.checkbox_collect_all)).isChecked());
        // Deleting removes only g2: the counts drop from 3 and 1 to 2 and 0, and g1 stays.
        tab.findViewById(R.id.linear_collect_delete).performClick();
        TestSupport.idleUntil(() -> shown(tab, "旧款水杯").isEmpty());
        assertEquals("2", text(tab, R.id.tv_collect_all_num));
        assertEquals("0", text(tab, R.id.tv_collect_invalid_num));
        assertEquals(1, shown(tab, "纯棉T恤").size());

        // Ticking all and then deleting removes the remaining two.
        tab.findViewById(R.id.linear_all_cbx).performClick();
        tab.findViewById(R.id.linear_collect_delete).performClick();
        TestSupport.idleUntil(() -> shown(tab, "纯棉T恤").isEmpty() && shown(tab, "保温杯").isEmpty());
        // A second click on manage leaves manage mode and hides the delete bar.
        tab.findViewById(R.id.linear_collect_manage).performClick();
        assertFalse(tab.findViewById(R.id.linear_collect_delete).isShown());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        // Refreshing asks the server again, and the count of 0 shows the deletions were made on
        // the server and not only in the list.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        assertEquals("0", text(tab, R.id.tv_collect_all_num));
    }

    /** Whether the row showing the goods of a title shows a downloaded picture. */
    private static boolean showsPicture(View tab, String title) {
        // The title's parent is the row, which holds the picture view.
        View row = (View) shown(tab, title).get(0).getParent();
        // A BitmapDrawable means a downloaded picture; any other drawable counts as the
        // placeholder.
        return ((ImageView) row.findViewById(R.id.img_home_pick_goods)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void aRowShowsItsOwnGoodsPictureOrThePlaceholderOnceRowsMove() throws Exception {
        // Released only after the red row is deleted, so the late picture arrives once the rows
        // have moved.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back for the host string.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets red.png be served while the late.png handler is blocked on the latch.
        pictures.setExecutor(Executors.newCachedThreadPool());
        pictures.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/late.png")) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Every path answers with the same PNG from the app's drawables; only the timing
            // differs.
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/view_error_qr.png"));
            // The content length is the exact byte count, after which the body is written and the
            // exchange closed.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();
        String host = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/";
        signIn("tok");
        // Four goods: 红色雨衣 is invalid and uses red.png, 保温杯 uses late.png, and neither 纯棉T恤 nor
        // 无图晾衣架 has an image.
        server = TestSupport.serve("{\"userCollects\":{\"tok\":[{\"id\":\"g1\",\"title\":\"纯棉T恤\",\"price\":\"19.9\"},"
                + "{\"id\":\"g2\",\"title\":\"红色雨衣\",\"price\":\"9.9\",\"invalid\":true,\"image\":\"" + host + "red.png\"},"
                + "{\"id\":\"g3\",\"title\":\"保温杯\",\"price\":\"39\",\"image\":\"" + host + "late.png\"},"
                + "{\"id\":\"g4\",\"title\":\"无图晾衣架\",\"price\":\"5\"}]}}");
        View tab = openTab(TestSupport.startApp());
        // The red picture arrives while the late one is still held back.
        TestSupport.idleUntil(() -> shown(tab, "无图晾衣架").size() == 1 && showsPicture(tab, "红色雨衣"));
        assertFalse(showsPicture(tab, "保温杯"));

        tab.findViewById(R.id.linear_collect_manage).performClick();
        tab.findViewById(R.id.linear_invalid_cbx).performClick();
        // Deleting the invalid row shifts the rows below it up, and 保温杯's row must not take over
        // the red picture.
        tab.findViewById(R.id.linear_collect_delete).performClick();
        TestSupport.idleUntil(() -> shown(tab, "红色雨衣").isEmpty());
        assertFalse(showsPicture(tab, "保温杯"));
        // Releasing the latch lets late.png arrive after the move, and it must land on 保温杯's row.
        release.countDown();
        TestSupport.idleUntil(() -> showsPicture(tab, "保温杯"));
        // A pause and one more idle give any stray picture delivery time to land before checking
        // that the row without an image still shows none.
        Thread.sleep(300);
        TestSupport.idleUntil(() -> true);
        assertFalse(showsPicture(tab, "无图晾衣架"));
        // stop(0) shuts the picture server without waiting for open exchanges.
        pictures.stop(0);
    }

    @Test
    public void aFailureShowsTheErrorViewAndReloadLists() throws Exception {
        signIn("tok");
        server = TestSupport.serve(DATA);
        // The server is stopped before launch, so the signed-in list fails to load.
        server.stop();
        IndexActivity activity = TestSupport.startApp();
        View tab = openTab(activity);
        TestSupport.idleUntil(() -> tab.findViewById(R.id.linear_net_error_reload).isShown());

        server = TestSupport.serve(DATA);
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        TestSupport.idleUntil(() -> shown(tab, "纯棉T恤").size() == 1);
        // Once the list loads, the error view is hidden again.
        assertFalse(tab.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
