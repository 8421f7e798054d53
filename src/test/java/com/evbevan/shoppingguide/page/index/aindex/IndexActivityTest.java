/*
 * Boots the app's launcher activity under Robolectric against one stub JSON payload and checks the
 * home screen end to end. The fragment tagged "home" hosts a ViewPager with one child page per
 * server tab. Type 1 tabs become feed pages and type 2 tabs become web column pages. Tests wait
 * for visible text, click views, read started-activity intents through the shadow activity, and
 * stop and restart the server to cover failure and retry. The controller is kept so later intents
 * can be delivered to the running activity.
 */
package com.evbevan.shoppingguide.page.index.aindex;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static com.evbevan.shoppingguide.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.evbevan.shoppingguide.page.index.home.HomePickNewFragment;
import com.evbevan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.page.personal.msg.MessageActivity;
import com.evbevan.shoppingguide.page.point.SignInActivity;
import com.evbevan.shoppingguide.page.search.SearchActivity;
import com.evbevan.shoppingguide.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * This URL is both the column's url and the key of its HTML in webColumns. The column page
     * must load that HTML with this URL as its base.
     */
    private static final String COLUMN_URL = "http://m.guide.example/column/c1";
    /**
     * Only the hot word with assign 1 is expected in the search bar and in its intent.
     * unreadMessages maps the signed-in token to a count of 3, which drives the message dot.
     */
    private static final String DATA = "{\"homeTabs\":[{\"id\":\"pick\",\"name\":\"精选\",\"type\":1},"
            + "{\"id\":\"c1\",\"name\":\"女装\",\"type\":2,\"url\":\"" + COLUMN_URL + "\"},"
            + "{\"id\":\"c2\",\"name\":\"美食\",\"type\":2,\"url\":\"http://m.guide.example/column/c2\"}],"
            + "\"hotSearchWords\":[{\"name\":\"连衣裙\",\"assign\":0},{\"name\":\"电热水壶\",\"assign\":1}],"
            + "\"homeGoods\":[{\"id\":\"g1\",\"title\":\"纯棉T恤\",\"price\":\"19.9\"},{\"id\":\"g2\",\"title\":\"保温杯\",\"price\":\"39\"}],"
            + "\"webColumns\":{\"" + COLUMN_URL + "\":\"<p>女装专栏</p>\"},"
            + "\"homeFloatAd\":\"http://img.guide.example/ad.png\",\"launchPage\":\"http://img.guide.example/launch.png\",\"unreadMessages\":{\"tok\":3}}";
    private StubServer server;
    /**
     * Set by start(). aPushIntentReachesTheHomeTab uses it to deliver new intents to the live
     * activity.
     */
    private ActivityController<IndexActivity> controller;

    @After
    public void stopServer() {
        server.stop();
    }

    private IndexActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to IndexActivity, and the activity is then
        // built from that same intent.
        assertEquals(IndexActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(IndexActivity.class, launcher).setup();
        return controller.get();
    }

    private static View home(IndexActivity activity) {
        // The child pages live in this fragment's child fragment manager, not in the activity's.
        return activity.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private static ViewPager pager(IndexActivity activity) {
        return (ViewPager) home(activity).findViewById(R.id.viewpager);
    }

    private static <T extends Fragment> T page(IndexActivity activity, Class<T> type) {
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        // Fails the test outright, rather than returning null, when no page of that type exists.
        throw new AssertionError("no page " + type);
    }

    private static void pressBack(IndexActivity activity) {
        // Both key actions are sent, because a back press reaches the activity as a down event
        // followed by an up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeShowsTheServersPagesTheHotWordAndTheFeedAndAWebColumnLoadsItsUrl() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> shown(home(activity), "纯棉T恤").size() == 1 && shown(home(activity), "电热水壶").size() == 1);
        // Three server tabs give three pager pages, and the price 39 shows with the yuan sign.
        assertEquals(3, pager(activity).getAdapter().getCount());
        View tabs = home(activity).findViewById(R.id.index_home_custom_tab);
        assertEquals(1, shown(tabs, "女装").size());
        assertEquals(1, shown(tabs, "美食").size());
        assertEquals(1, shown(home(activity), "¥39").size());

        // Moving to page 1 shows the first web column, which loads the served HTML under
        // COLUMN_URL. The float ad is hidden on that page and comes back on the feed page.
        pager(activity).setCurrentItem(1);
        ShadowWebView web = shadowOf((android.webkit.WebView) page(activity, HomeWebColumnFragment.class).getView().findViewById(R.id.swipe_target));
        TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals(COLUMN_URL, web.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<p>女装专栏</p>", web.getLastLoadDataWithBaseURL().data);
        View floatAd = home(activity).findViewById(R.id.linear_float_base);
        assertFalse(floatAd.isShown());
        pager(activity).setCurrentItem(0);
        TestSupport.idleUntil(floatAd::isShown);
    }

    @Test
    public void searchSignInAndMessagesOpenTheirScreensOrLoginWhenSignedOut() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> shown(home(activity), "电热水壶").size() == 1);
        home(activity).findViewById(R.id.linear_index_home_search_base).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so every click is
        // checked against its own intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the hot word with assign 1 as its keyword.
        assertEquals("电热水壶", search.getStringExtra("intent_keyword"));

        // While signed out, both the sign-in entry and the message entry send the user to login.
        // After signIn they open their own screens.
        home(activity).findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home(activity).findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("tok");
        home(activity).findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home(activity).findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCategoryGridMovesThePagerBackClosesItAndASecondBackLeaves() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> pager(activity).getAdapter() != null);
        View categoryPop = home(activity).findViewById(R.id.index_home_category_pop_base);
        View open = home(activity).findViewById(R.id.linear_index_home_category_pick_open);
        open.performClick();
        assertTrue(categoryPop.isShown());
        GridView grid = (GridView) home(activity).findViewById(R.id.index_home_grid_pop_category);
        // Grid position 2 is the third tab, so picking it moves the pager to page 2 and closes the
        // popup. Idling for a second lets delayed main-thread work run before the checks.
        assertEquals("美食", grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager(activity).getCurrentItem());
        assertFalse(categoryPop.isShown());

        open.performClick();
        // With the popup open, the first back press only closes it and the activity keeps running.
        // The next back press finishes the activity.
        pressBack(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(categoryPop.isShown());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingTheFeedAsksForTheLaunchPageAndTheMessagesAndTheDotShowsTheCount() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> shown(home(activity), "纯棉T恤").size() == 1);
        View dot = home(activity).findViewById(R.id.v_index_home_msg_point);
        // The dot starts hidden because no user is signed in when the feed loads.
        assertFalse(dot.isShown());

        signIn("tok");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(activity, HomePickNewFragment.class).getView().findViewById(R.id.swipeToLoadLayout);
        // A pull on the feed page refreshes two things. The launch page image is stored in shared
        // preferences, and the unread count for the signed-in token turns the dot on. The feed
        // item still shows once after the reload.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing() && dot.isShown() && activity.getSharedPreferences(
                IndexActivity.PREFS_LAUNCH_PAGE, Context.MODE_PRIVATE).contains(IndexActivity.KEY_LAUNCH_PAGE_IMAGE));
        assertEquals("http://img.guide.example/launch.png", activity.getSharedPreferences(IndexActivity.PREFS_LAUNCH_PAGE,
                Context.MODE_PRIVATE).getString(IndexActivity.KEY_LAUNCH_PAGE_IMAGE, null));
        assertEquals(1, shown(home(activity), "纯棉T恤").size());
    }

    @Test
    public void failuresShowTheErrorViewsAndReloadLoads() throws Exception {
        server = TestSupport.serve(DATA);
        // Stopping the server before start makes the first home load fail, so the reload text
        // shows. Restarting the server before the tap lets the retry succeed.
        server.stop();
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> shown(home(activity), "重新加载").size() == 1);

        server = TestSupport.serve(DATA);
        shown(home(activity), "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(home(activity), "纯棉T恤").size() == 1);

        // With the server down again, a pull on the loaded feed replaces its items with the error
        // view. The web column page fails the same way once it is reached.
        server.stop();
        View feed = page(activity, HomePickNewFragment.class).getView();
        ((SwipeToLoadLayout) feed.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestSupport.idleUntil(() -> shown(feed, "重新加载").size() == 1);
        assertTrue(shown(feed, "纯棉T恤").isEmpty());
        pager(activity).setCurrentItem(1);
        View column = page(activity, HomeWebColumnFragment.class).getView();
        TestSupport.idleUntil(() -> shown(column, "重新加载").size() == 1);

        server = TestSupport.serve(DATA);
        // Retrying the column hides its error and shows the WebView. The feed's own reload button
        // is still showing and brings the feed item back.
        shown(column, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(column, "重新加载").isEmpty() && column.findViewById(R.id.swipe_target).isShown());
        pager(activity).setCurrentItem(0);
        shown(feed, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(feed, "纯棉T恤").size() == 1);
    }

    @Test
    public void withTwoFeedPagesPullingTheFirstRefreshesTheFirst() throws Exception {
        // Turning tab c2 into a type 1 tab gives two feed pages.
        server = TestSupport.serve(DATA.replace("\"c2\",\"name\":\"美食\",\"type\":2", "\"p2\",\"name\":\"美食\",\"type\":1"));
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> shown(home(activity), "纯棉T恤").size() == 1);
        View feed = null;
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            // Each page carries its position in the page_index argument, and the page at index 0
            // is the first feed.
            feed = page.getArguments().getInt("page_index") == 0 ? page.getView() : feed;
        }
        View first = feed;
        server.stop();
        ((SwipeToLoadLayout) first.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestSupport.idleUntil(() -> shown(first, "重新加载").size() == 1);
    }

    @Test
    public void aPushIntentReachesTheHomeTab() throws Exception {
        server = TestSupport.serve(DATA);
        IndexActivity activity = start();
        TestSupport.idleUntil(() -> pager(activity).getAdapter() != null);

        // A push of type 6 with url c2 selects the page for tab c2, which is index 2. A push of
        // type 13 with a goods id returns to page 0 and opens the comments screen for that goods.
        controller.newIntent(push(6, "c2"));
        assertEquals(2, pager(activity).getCurrentItem());
        controller.newIntent(push(13, "g9"));
        assertEquals(0, pager(activity).getCurrentItem());
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g9", goods.getStringExtra(BaseConstants.KEY_GOODS_ID));
    }

    private static Intent push(int type, String url) {
        // The push intent carries the source type "push" and the bean under the intentBean extra.
        IntentDataBean bean = new Gson().fromJson("{\"type\":" + type + ",\"url\":\"" + url + "\"}", IntentDataBean.class);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
