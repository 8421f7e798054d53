package com.evbevan.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * Converts dimensions with the screen's density and reads the status bar's height, for code that
 * has no context at hand.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 48dp at density
        // 2.625 is 126px. The density used is the system's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the resource does not exist, the id is 0 and the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The height of a screen's top: the status bar and a title bar (48dp) below it. */
    public static int getTopHeight() {
        // For example, a 72px status bar plus 48dp at density 3 gives 72 + 144 = 216.
        return getStatusBarHeight() + dp2px(48);
    }
}
