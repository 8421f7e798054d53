/*
 * Robolectric tests of SnapUpActivity against a StubServer built from data(). Each category
 * becomes a tab and a ViewPager page. A page's list holds one TYPE_RANK_TOP row followed by
 * TYPE_RANK_LIST rows, and an empty category shows "暂无内容". Pages are found by the tag
 * FragmentPagerAdapter gives its fragments, and shown searches a view tree depth-first for a
 * visible TextView with the exact text. The tests also cover a failing load with retry, and a tap
 * on a rank-list row opening the goods screen.
 */
package com.evbevan.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.BaseConstants;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.evbevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.evbevan.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Categories 1 (goods g1..g10), 2 (g11..g13) and 3 (none); goods gN sold 100 - N times. */
    private static String data() {
        StringBuilder goods = new StringBuilder();
        // For i = 1..10 the goods get cid 1 and for 11..13 cid 2; sales of 100 - i give g1 99 and
        // g13 87. A comma precedes every entry but the first.
        for (int i = 1; i <= 13; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":\"g").append(i).append("\",\"cid\":").append(i <= 10 ? 1 : 2)
                    .append(",\"title\":\"商品").append(i).append("\",\"price\":\"9.90\",\"sales\":").append(100 - i).append('}');
        }
        // Category 3 has no goods, which is what the empty-view check relies on.
        return "{\"snapUpCategories\":[{\"id\":1,\"name\":\"十件\"},{\"id\":2,\"name\":\"三件\"},{\"id\":3,\"name\":\"没有\"}],"
                + "\"snapUpGoods\":[" + goods + "]}";
    }

    private static SnapUpActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpActivity.class);
        return Robolectric.buildActivity(SnapUpActivity.class, intent).setup().get();
    }

    private static View page(SnapUpActivity activity, int index) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". A page
        // not yet created gives null here rather than throwing.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
        return page == null ? null : page.getView();
    }

    /** The page's list, or null while the skeleton stands in its place. */
    private static RecyclerView list(SnapUpActivity activity, int index) {
        View page = page(activity, index);
        return page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /** How many rows of the list are of the type given. */
    private static int rows(RecyclerView list, int type) {
        int count = 0;
        // A null list counts as zero rows, so the idleUntil conditions can be checked before the
        // page exists.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            count += list.getAdapter().getItemViewType(i) == type ? 1 : 0;
        }
        return count;
    }

    /** The view under root shown with the text given, or null. */
    private static View shown(View root, String text) {
        // Only views whose isShown is true match, and the first one found in depth-first order is
        // returned.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void select(SnapUpActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
    }

    @Test
    public void categoriesBecomePagesOfAHeaderAndRowsHeaderOnlyOrTheEmptyView() throws Exception {
        server = TestSupport.serve(data());
        SnapUpActivity activity = open();
        // Waiting for the single top row means category 1 has been loaded and drawn.
        TestSupport.idleUntil(() -> rows(list(activity, 0), SnapUpListMultiItemPhp.TYPE_RANK_TOP) == 1);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("三件", tabs.getTabAt(1).getText().toString());
        // Category 1 has ten goods, and seven rank-list rows leave three in the top row: 10 - 3 =
        // 7. "商品3" is expected among those three.
        assertEquals(7, rows(list(activity, 0), SnapUpListMultiItemPhp.TYPE_RANK_LIST));
        assertNotNull(shown(page(activity, 0), "商品3"));

        select(activity, 1);
        TestSupport.idleUntil(() -> shown(page(activity, 1), "TOP3") != null);
        // Category 2 has three goods, all of which fit the "TOP3" row, so no rank-list rows are
        // left.
        assertEquals(1, rows(list(activity, 1), SnapUpListMultiItemPhp.TYPE_RANK_TOP));
        assertEquals(0, rows(list(activity, 1), SnapUpListMultiItemPhp.TYPE_RANK_LIST));

        select(activity, 2);
        TestSupport.idleUntil(() -> shown(page(activity, 2), "暂无内容") != null);
    }

    @Test
    public void aFailingServerShowsTheErrorViewAndRetryLoads() throws Exception {
        server = TestSupport.serve(data());
        SnapUpActivity activity = open();
        TestSupport.idleUntil(() -> rows(list(activity, 0), SnapUpListMultiItemPhp.TYPE_RANK_TOP) == 1);
        // Page 0 has already loaded, so stopping now makes only page 1's first load fail.
        server.stop();
        select(activity, 1);
        TestSupport.idleUntil(() -> shown(page(activity, 1), "重新加载") != null);

        server = TestSupport.serve(data());
        shown(page(activity, 1), "重新加载").performClick();
        // "商品11" is category 2's first goods, so its appearance shows the retry loaded that page.
        TestSupport.idleUntil(() -> shown(page(activity, 1), "商品11") != null);
    }

    @Test
    public void aTapOnRankFourOpensThatGoods() throws Exception {
        server = TestSupport.serve(data());
        SnapUpActivity activity = open();
        // Position 1 is the first row after the top row. g1..g3 fill the top row, so this row is
        // rank four, g4, which the extra checked below.
        TestSupport.idleUntil(() -> list(activity, 0) != null && list(activity, 0).findViewHolderForAdapterPosition(1) != null);
        list(activity, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_snap_up_item_base).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g4", opened.getStringExtra(BaseConstants.KEY_GOODS_ID));
    }
}
