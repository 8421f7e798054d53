package com.evbevan.shoppingguide.util.stat.event.page;

import com.evbevan.shoppingguide.util.stats.PageStatUtil;

/**
 * The statistics name of a page reached from another.
 */
public class PageNameUtil {

    /**
     * Same as PageStatUtil.buildRoute: (false, "home", "detail") gives "home/detail".
     */
    public static String buildPageName(boolean isStart, String from, String page) {
        return PageStatUtil.buildRoute(isStart, from, page);
    }
}
