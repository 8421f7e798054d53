package com.evbevan.shoppingguide.util.stat.page.event;

import android.content.Context;

import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

/**
 * Events on a page, by the page's id; a record goes to the log.
 */
public class PageEventStatUtil {

    /**
     * The id is the route, e.g. "home/detail". A start page, or an empty from, gives just the
     * page.
     */
    public static String createPageId(boolean isStart, String from, String page) {
        return PageStatUtil.buildRoute(isStart, from, page);
    }

    /**
     * The context is not used. A null argument prints as "null" in the log line.
     */
    public static void recordEvent(Context context, String eventType, String pageId, String from, String mode,
                                   String extra) {
        LogUtil.log("stat-page-event-->" + eventType + " page=" + pageId + " from=" + from + " mode=" + mode
                + " extra=" + extra);
    }
}
