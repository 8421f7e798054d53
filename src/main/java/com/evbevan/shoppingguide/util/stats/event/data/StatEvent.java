/*
 * A plain mutable holder for one statistics event, with String fields that all start null. No
 * setter checks or changes the value it gets, and the class neither builds routes nor sends
 * events.
 */
package com.evbevan.shoppingguide.util.stats.event.data;

/**
 * One statistics event: what was done, where, and the route that led there.
 */
public class StatEvent {
    /**
     * Matches by name the eventType parameter that EventReporter.onEvent and EventStatUtil.onEvent
     * each print first after their prefix.
     */
    private String eventType;
    private String eventName;
    private String eventId;
    private String eventMode;
    private String eventLabel;
    private String eventRoute;
    /**
     * Matches the pageName parameter that EventReporter.onEvent prints as page=.
     */
    private String pageName;
    /**
     * fromId and fromName match the EventStatUtil.onEvent parameters of the same names, which it
     * prints as from=fromId/fromName.
     */
    private String fromId;
    private String fromName;
    private String clickInfo;
    private String extra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setClickInfo(String clickInfo) {
        this.clickInfo = clickInfo;
    }

    public String getExtra() {
        return extra;
    }
}
