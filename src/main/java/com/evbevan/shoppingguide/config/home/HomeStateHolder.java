package com.evbevan.shoppingguide.config.home;

/**
 * The home tab's state, kept while the app runs ("-1" once its views are gone).
 */
public class HomeStateHolder {
    private static String state = "-1";

    /**
     * Static, so the value outlives any one screen until the process ends.
     */
    public static void setState(String state) {
        HomeStateHolder.state = state;
    }
}
