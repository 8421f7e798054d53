/*
 * Writes exposure records to the log only; nothing is sent anywhere else.
 */
package com.evbevan.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.evbevan.shoppingguide.util.log.LogUtil;

/**
 * Records which list items and pages were shown; a record goes to the log.
 */
public class ExposureTracker {

    public static void trackListExposure(int firstItem, String itemCount, int showCount, String pageName,
                                         String pageType, String pageTag, String pageRoute, RecyclerView list) {
        // The last shown index is capped by the adapter's count: first 3, show 5 and 6 items give
        // min(8, 6) - 1 = 5. With no adapter the result is -1.
        int last = Math.min(firstItem + showCount, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) - 1;
        LogUtil.log("stat-exposure-->" + pageName + " " + pageType + " " + pageTag + " route=" + pageRoute
                + " items " + firstItem + ".." + last + " of " + itemCount);
    }

    public static void trackPageExposure(int position, String pageTitle, String pageRoute) {
        LogUtil.log("stat-exposure-->" + pageTitle + " route=" + pageRoute + " at " + position);
    }
}
