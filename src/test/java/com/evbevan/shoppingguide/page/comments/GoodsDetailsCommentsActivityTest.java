/*
 * Drives the goods comments screen under Robolectric against a stub JSON server, with a fresh
 * server in each test. Each test puts a goods id in the intent, opens the activity, finds the
 * comments or questions tab fragment, waits for loading to settle and then checks the text on
 * screen. Goods "7" has entries in DATA and goods "8" has none, so one payload covers both the
 * filled and the empty screens. Stopping the server before the activity opens covers the
 * error-and-retry path.
 */
package com.evbevan.shoppingguide.page.comments;

import static com.evbevan.shoppingguide.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {
    /**
     * Comments and questions are keyed by goods id. Each keyword renders as its word followed by
     * its count in brackets, so word 质量好 with count 12 must appear as "质量好(12)".
     */
    private static final String DATA = "{\"goodsComments\":{\"7\":{"
            + "\"keywords\":[{\"word\":\"质量好\",\"count\":12},{\"word\":\"物流快\",\"count\":5}],"
            + "\"comments\":[{\"userName\":\"小王\",\"date\":\"2024-05-01\",\"content\":\"很好用\"}]}},"
            + "\"goodsQuestions\":{\"7\":[{\"question\":\"尺码准吗\",\"answer\":\"很准\"}]}}";
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The goods id travels as an intent extra. setup() takes the activity through create, start
     * and resume, so its tab fragments exist when this returns.
     */
    private GoodsDetailsCommentsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(BaseConstants.KEY_GOODS_ID, goodsId);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /** The view of the activity's tab (0 comments, 1 questions). */
    private static View tab(GoodsDetailsCommentsActivity activity, int index) {
        // Relies on the fragment manager listing the comments fragment first and the questions
        // fragment second.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void commentsShowKeywordsAndCommentsTheArrowSwitchesTagRowsAndPullRefreshes() throws Exception {
        server = TestSupport.serve(DATA);
        GoodsDetailsCommentsActivity activity = open("7");
        View comments = tab(activity, 0);
        // The end-of-list text shows once the single comment has loaded, which marks the first
        // page as complete.
        TestSupport.idleUntil(() -> shown(comments, "没有更多评论了").size() == 1);
        assertEquals(1, shown(comments, "很好用").size());
        View oneLine = comments.findViewById(R.id.rv_single_line_comments);
        View allTags = comments.findViewById(R.id.rv_comments);
        assertEquals(1, shown(oneLine, "质量好(12)").size());
        // Keywords start collapsed into the single-line row, and the full tag list stays hidden.
        assertFalse(allTags.isShown());

        // The arrow swaps which of the two keyword rows is visible, and a second tap swaps them
        // back.
        comments.findViewById(R.id.btn_arrow).performClick();
        TestSupport.idleUntil(() -> shown(allTags, "物流快(5)").size() == 1);
        assertFalse(oneLine.isShown());
        comments.findViewById(R.id.btn_arrow).performClick();
        assertTrue(oneLine.isShown());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) comments.findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing reloads the list. The comment still shows exactly once afterwards, so
        // the reload replaces the items rather than appending to them.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(1, shown(comments, "很好用").size());
    }

    @Test
    public void aGoodsWithNothingShowsTheEmptyViewOnBothTabs() throws Exception {
        server = TestSupport.serve(DATA);
        GoodsDetailsCommentsActivity activity = open("8");
        View root = activity.getWindow().getDecorView();
        // Goods 8 has no entries, so each tab shows the empty text, giving two matches across the
        // window. The tag list is never inflated.
        TestSupport.idleUntil(() -> shown(root, "暂无内容").size() == 2);
        assertNull(root.findViewById(R.id.rv_comments));
    }

    @Test
    public void aFailingServerShowsTheErrorViewAndRetryLoads() throws Exception {
        server = TestSupport.serve(DATA);
        // The server is stopped before the activity opens, so the first request fails and the
        // reload text appears.
        server.stop();
        GoodsDetailsCommentsActivity activity = open("7");
        View comments = tab(activity, 0);
        TestSupport.idleUntil(() -> shown(comments, "重新加载").size() == 1);

        // A new server must be running before the tap, otherwise the retry would fail again.
        server = TestSupport.serve(DATA);
        shown(comments, "重新加载").get(0).performClick();
        TestSupport.idleUntil(() -> shown(comments, "很好用").size() == 1);
    }

    @Test
    public void questionsListAndATapOpensTheDetail() throws Exception {
        server = TestSupport.serve(DATA);
        GoodsDetailsCommentsActivity activity = open("7");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The questions tab is selected before its fragment view is looked up and waited on.
        View questions = tab(activity, 1);
        TestSupport.idleUntil(() -> shown(questions, "尺码准吗").size() == 1);

        // Tapping a question opens a detail titled 问题详情 inside this window. The "<" control closes
        // it again while the activity keeps running.
        questions.findViewById(R.id.layout_question_item).performClick();
        View root = activity.getWindow().getDecorView();
        TestSupport.idleUntil(() -> shown(root, "问题详情").size() == 1);
        shown(root, "<").get(0).performClick();
        TestSupport.idleUntil(() -> shown(root, "问题详情").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
