package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push hands a screen in its intent (extra "intentBean"): the kind of jump, the value it
 * jumps to, and the statistics route by which the screen was reached.
 */
public class IntentDataBean implements Serializable {
    /**
     * Serializable so it can travel in an intent extra; every field must stay serializable too.
     */
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The only setter: screens add the route, and the rest comes with the push.
     */
    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
