/*
 * Logs named page events and builds event routes through PageStatUtil.buildRoute.
 */
package com.evbevan.shoppingguide.util.stats.Tracking.Events;

import android.content.Context;

import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

/**
 * Named events on a page; a record goes to the log.
 */
public class EventReporter {

    public static void onEvent(Context context, String eventType, String eventName, String pageName,
                               String eventMode, String extra) {
        LogUtil.log("stat-event-->" + eventType + " " + eventName + " page=" + pageName + " mode=" + eventMode
                + " extra=" + extra);
    }

    public static String buildFrom(boolean isStart, String pageName, String eventName) {
        // The page name starts the route: page "home" and event "banner" give "home/banner", or
        // just "banner" when isStart is true or the page name is empty.
        return PageStatUtil.buildRoute(isStart, pageName, eventName);
    }
}
