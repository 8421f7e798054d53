/*
 * Unit checks for the order status mapping used by the share history tabs, and for the widths the
 * page dot indicator gives its dots.
 */
package com.evbevan.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evbevan.shoppingguide.page.detail.share.ShareHistoryRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailUtilTest {

    @Test
    public void eachStatusTabHasItsCodeAndOnlyALostOrderATextWhenBig() {
        List<String> codes = new ArrayList<>();
        // Tab labels come from the repository in order and must map to these five codes. An
        // unknown label maps to an empty string.
        for (String tab : new ShareHistoryRepository().getStatusTabs()) {
            codes.add(OrderStatusUtil.toStatusCode(tab));
        }
        assertEquals(Arrays.asList("ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"), codes);
        assertEquals("", OrderStatusUtil.toStatusCode("其他"));
        // Only the lost status with the flag set gives "--". The same status without the flag, and
        // other statuses with it, give an empty string.
        assertEquals("--", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", false));
        assertEquals("", OrderStatusUtil.toStatusText("HAS_PAID", true));
    }

    @Test
    public void theSelectedPagesDotIsTheWideOne() {
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            dots.add(new View(RuntimeEnvironment.getApplication()));
        }
        // Selecting page 4 with three dots widens dot 1 (4 mod 3) to 15 dp while the others stay
        // at 5 dp. Widths are the dp value times the density, rounded.
        new DetailPagerIndicator(dots).onPageSelected(4);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals(Math.round(15 * density), dots.get(1).getLayoutParams().width);
        assertEquals(Math.round(5 * density), dots.get(0).getLayoutParams().width);
        assertEquals(Math.round(5 * density), dots.get(2).getLayoutParams().width);
    }
}
