package com.evbevan.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * Fades a view in with a scroll: see-through at the top, opaque once scrolled by the fade distance.
 */
public class ScrollAlphaHelper {
    private static final int FADE_DISTANCE_DP = 120;

    public static void applyAlpha(Context context, int y, int oldY, View view) {
        // The fade distance is 120dp, which is 360px at density 3.
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // A jump from above the distance to past it still falls through and sets alpha to 1.
        if (y > distance && oldY > distance) {
            return; // still past the fade: opaque already
        }
        // The value is clamped to 0..1, so overscroll above the top stays 0. For example, at y 180
        // with distance 360, alpha is 0.5.
        view.setAlpha(Math.max(0f, Math.min(1f, y / distance)));
    }
}
