/*
 * Logs events keyed by event and source ids; nothing goes further than the device log.
 */
package com.evbevan.shoppingguide.util.stats.event.data;

import android.content.Context;

import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

/**
 * Event statistics by event and source id; a record goes to the log.
 */
public class EventStatUtil {

    public static void onEvent(Context context, String eventType, String eventId, String fromId, String fromName,
                               String eventLabel) {
        LogUtil.log("stat-event-->" + eventType + " id=" + eventId + " from=" + fromId + "/" + fromName
                + " label=" + eventLabel);
    }

    public static String getEventRoute(boolean isStart, String fromId, String eventId) {
        // The source id leads: fromId "12" and eventId "34" give "12/34". isStart, or an empty
        // fromId, gives "34" alone.
        return PageStatUtil.buildRoute(isStart, fromId, eventId);
    }
}
