package com.dtk.lib_base.display;

import android.content.Context;

/**
 * Converts dimensions with a context's display density.
 */
public class DimenUtil {

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
