package com.evbevan.shoppingguide.util.stats;

import android.content.Context;
import android.text.TextUtils;

import com.evbevan.shoppingguide.util.log.LogUtil;

/**
 * Page statistics: builds the route by which a page was reached and records the pages shown. There
 * is no statistics server; a record goes to the log.
 */
public class PageStatUtil {

    /**
     * The route of a page reached from {@code from}: "from/name", or just the name when the page
     * starts a route or nothing came before it.
     */
    public static String buildRoute(boolean isStart, String from, String name) {
        // TextUtils.isEmpty is true for both null and "", so either one means nothing came before
        // the page.
        if (isStart || TextUtils.isEmpty(from)) {
            return name;
        }
        // Routes chain: from "home/detail" and name "buy" give "home/detail/buy". A null name
        // prints as "null".
        return from + "/" + name;
    }

    public static void recordPage(Context context, String pageName) {
        LogUtil.log("stat-page-->" + pageName);
    }

    public static void recordPageDetail(Context context, String pageIndex, String pageType, String pageName,
                                        String pageId) {
        LogUtil.log("stat-page-->" + pageName + " index=" + pageIndex + " type=" + pageType + " id=" + pageId);
    }
}
