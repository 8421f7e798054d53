/*
 * Drives the launched app through its bottom bar against a StubServer fed with
 * stubs/server/sample-data.json, signed in as a sample user. Each bar child is clicked in order
 * and its fragment is looked up by tag in the support fragment manager. The test then waits until
 * that fragment's own view shows the expected sample text before it checks selection and hiding.
 * After the favourites shortcut, the activity is destroyed and the static reference fields of the
 * tab fragment classes are read through reflection.
 */
package com.evbevan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.TestSupport;
import com.evbevan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.evbevan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evbevan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evbevan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evbevan.shoppingguide.server.StubServer;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The whole app from its launcher Intent with the start's sample data: each bottom entry shows
 * its tab, filled, and hides the one before; once the app is closed, no tab keeps its views in
 * static fields.
 */
@RunWith(RobolectricTestRunner.class)
public class WholeAppTest {
    /**
     * One row per bar child, in bar order: the fragment tag, the label the child must show, and a
     * text that only appears once that tab has loaded the sample data. Row 4 is the favourites tab
     * that the shortcut at the end must select.
     */
    private static final String[][] TABS = {{"home", "首页", "纯棉短袖T恤 男女同款"}, {"nine", "9.9包邮", "加厚抽纸 3包"},
            {"ddq", "限时抢", "保湿面霜 50g"}, {"category", "分类", "连衣裙"}, {"favorite", "收藏", "夏季凉拖鞋"},
            {"personal", "我的", "购物达人"}};
    private StubServer server;

    @After
    public void stopServer() {
        // The field is set inside the test, so each test starts its own server and this stops it.
        server.stop();
    }

    @Test
    public void theSixBottomEntriesShowTheirTabsWithTheSampleDataAndLetGoOfThemOnClosing() throws Exception {
        server = TestSupport.serve(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")),
                StandardCharsets.UTF_8));
        TestSupport.signIn("sample-user");
        ActivityController<IndexActivity> controller = TestSupport.launchApp();
        IndexActivity activity = controller.get();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        // Six rows mean the bar must have exactly six children.
        assertEquals(TABS.length, bar.getChildCount());
        // Holds the previous tab so each click can be checked to hide it; it is null on the first
        // pass, when no tab was shown before.
        Fragment before = null;
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i][1], ((TextView) bar.getChildAt(i)).getText().toString());
            bar.getChildAt(i).performClick();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(TABS[i][0]);
            // The text is copied out of TABS because the lambda below cannot capture the changing
            // index i.
            String data = TABS[i][2];
            // Waits on this fragment's own view, so the sample text must come from this tab and
            // not from one shown earlier.
            TestSupport.idleUntil(() -> !TestSupport.shown(tab.getView(), data).isEmpty());
            assertTrue(bar.getChildAt(i).isSelected());
            if (before != null) {
                assertTrue(before.isHidden());
                assertFalse(bar.getChildAt(i - 1).isSelected());
            }
            before = tab;
        }
        // Here before is the last tab, the personal one, so the checks below show that the
        // shortcut selects bar child 4, the favourites entry, while personal stays hidden.
        activity.findViewById(R.id.linear_to_collect).performClick();
        assertTrue(bar.getChildAt(4).isSelected());
        assertTrue(before.isHidden());

        // Runs the activity through pause, stop and destroy before the statics are inspected.
        controller.pause().stop().destroy();
        for (Class<?> type : new Class<?>[]{BaseChildFragment.class, IndexHomeNewFragment.class, IndexNineNewFragment.class,
                IndexDdqNewFragment.class, IndexCategoryPro2Fg.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Primitive statics are skipped; every other static field of these classes must
                // read null after the destroy.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    // Private fields need setAccessible before get, and get(null) works because
                    // the field is static.
                    field.setAccessible(true);
                    // The message names the class and field, so a failure says which static still
                    // holds a value.
                    assertNull(type.getSimpleName() + "." + field.getName(), field.get(null));
                }
            }
        }
    }
}
