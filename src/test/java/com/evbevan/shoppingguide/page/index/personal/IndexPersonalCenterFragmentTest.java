/*
 * Robolectric tests of the personal-centre tab of IndexActivity, each run against a StubServer fed
 * the DATA JSON. openTab launches the app, taps the bottom-bar entry labelled with
 * index_tab_personal and returns the fragment, whose view fields the tests then read and click
 * directly. The signed-out test checks the login prompt, the two screens its buttons open, the
 * title fading in on scroll and Back finishing the activity. The signed-in test signs in as "tok",
 * the one key in personalUsers, and checks the name, sign-in reminder, points, the three grids and
 * the screens opened from them. nextScreen reads activity, so it only works after openTab.
 */
package com.evbevan.shoppingguide.page.index.personal;

import static com.evbevan.shoppingguide.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evbevan.shoppingguide.page.point.MyOrderActivity;
import com.evbevan.shoppingguide.page.rank.SnapUpActivity;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    /**
     * The test expects each value here on screen: 1280 as "积分 1280", thisMonth 12.50 as "本月预估
     * ¥12.50". tkTools, activities and tools hold 1, 1 and 2 entries, the counts the grids'
     * adapters are checked against. The single activity entry has the jump snap_up, which the
     * signed-in test expects to open SnapUpActivity.
     */
    private static final String DATA = "{\"personalUsers\":{\"tok\":{\"name\":\"小明\",\"signed\":false,\"signRemind\":\"签到领积分\","
            + "\"points\":{\"num\":1280,\"thisMonth\":\"12.50\",\"lastMonth\":\"8.00\"}}},"
            + "\"personalTools\":{\"tkTools\":[{\"name\":\"订单查询\",\"jump\":\"order_search\"}],"
            + "\"activities\":[{\"name\":\"疯抢榜\",\"jump\":\"snap_up\"}],"
            + "\"tools\":[{\"name\":\"消息\",\"jump\":\"message\"},{\"name\":\"帮助\",\"jump\":\"share_question\"}]}}";
    /**
     * Each test assigns this on its first line, so stopServer always has a server to stop.
     */
    private StubServer server;
    /**
     * Set by openTab; nextScreen reads its started-activity queue.
     */
    private IndexActivity activity;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher Intent and taps the personal centre's bottom-bar entry. */
    private IndexPersonalCenterFragment openTab() {
        // The label is read from resources, so the tab is matched by its displayed text rather
        // than its position in the bar.
        Context app = RuntimeEnvironment.getApplication();
        activity = TestSupport.startApp();
        ViewGroup bottomBar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        // Every child of the bar is cast to TextView, and each one whose text matches is clicked;
        // the loop does not stop after the first match.
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            if (app.getString(R.string.index_tab_personal).equals(((TextView) bottomBar.getChildAt(i)).getText().toString())) {
                bottomBar.getChildAt(i).performClick();
            }
        }
        // Gives null if the click did not add the fragment under the tag "personal"; the tests
        // would then fail on their first field access.
        return (IndexPersonalCenterFragment) activity.getSupportFragmentManager().findFragmentByTag("personal");
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns from the queue, so consecutive
        // calls see consecutive starts. It throws NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutTheLoginTextOpensLoginSettingsItsScreenScrollingFadesTheTitleInAndBackLeaves() throws Exception {
        server = TestSupport.serve(DATA);
        IndexPersonalCenterFragment tab = openTab();
        TextView login = tab.tv_personal_login_register;
        // Both views being shown is taken as the sign that the server's data has been drawn; the
        // assertions below need it.
        TestSupport.idleUntil(() -> login.isShown() && tab.linear_personal_center_tools_base.isShown());
        assertEquals("登录/注册", login.getText().toString());
        assertFalse(tab.linear_personal_point_info.isShown());
        assertFalse(tab.relative_sign_base.isShown());

        // Each click is followed at once by nextScreen, which takes that start off the queue, so
        // the next check only sees the screen opened by the next click.
        login.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextScreen());
        tab.linear_personal_to_setting.performClick();
        assertEquals(UserSettingNewActivity.class.getName(), nextScreen());

        View title = tab.linear_personal_title_base;
        // At scroll 0 the title is fully transparent. A 100-pixel scroll must give a partial alpha
        // strictly between 0 and 1, and topBaseView must match it exactly.
        assertEquals(0f, title.getAlpha(), 0f);
        tab.scrollPersonal.scrollTo(0, 100);
        assertTrue(title.getAlpha() > 0f && title.getAlpha() < 1f);
        assertEquals(title.getAlpha(), tab.topBaseView.getAlpha(), 0f);

        // Both halves of a Back press are sent to the activity, which is expected to finish rather
        // than stay open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInShowsTheNameSignInPointsAndGridsAndMyOrdersAndAGridItemOpenTheirScreens() throws Exception {
        // Signing in comes before serving and opening the tab, so the fragment's first load
        // already carries the token "tok" that keys the user in DATA.
        signIn("tok");
        server = TestSupport.serve(DATA);
        IndexPersonalCenterFragment tab = openTab();
        TextView name = tab.tv_personal_login_register;
        // Waiting for the name "小明" rather than just a shown view ensures the signed-in data has
        // replaced the "登录/注册" prompt.
        TestSupport.idleUntil(() -> name.isShown() && "小明".equals(name.getText().toString())
                && tab.linear_personal_center_tools_base.isShown());
        assertTrue(tab.tv_not_sign_remind.isShown());
        assertEquals("签到领积分", tab.tv_not_sign_remind.getText().toString());
        assertEquals("积分 1280", tab.tv_personal_module_point_info_num.getText().toString());
        assertEquals("本月预估 ¥12.50", tab.tv_personal_module_point_info_estimate_this_month.getText().toString());
        assertEquals("上月预估 ¥8.00", tab.tv_personal_module_point_info_estimate_last_month.getText().toString());
        assertEquals(1, tab.grid_personal_center_tk_tools.getAdapter().getCount());
        assertEquals(2, tab.grid_personal_center_tools.getAdapter().getCount());
        GridView activities = tab.grid_personal_center_activity;
        assertTrue(activities.isShown());

        name.performClick();
        // When signed in, tapping the name starts nothing. An empty queue also proves no earlier
        // start was left unread.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tab.linear_to_my_order.performClick();
        assertEquals(MyOrderActivity.class.getName(), nextScreen());
        // Position 0 is the only activities entry, "疯抢榜", whose jump snap_up is expected to open
        // SnapUpActivity.
        activities.performItemClick(null, 0, 0);
        assertEquals(SnapUpActivity.class.getName(), nextScreen());
    }
}
