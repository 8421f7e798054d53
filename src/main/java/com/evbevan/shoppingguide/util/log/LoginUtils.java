package com.evbevan.shoppingguide.util.log;

import android.content.Context;
import android.text.TextUtils;

/**
 * The signed-in user: a user is signed in while a user token is kept in the preferences.
 */
public class LoginUtils {
    public static final String PREFS_USER = "user";
    public static final String KEY_USER_TOKEN = "user_token";

    public static String getToken(Context context) {
        // A missing token reads as "", which counts as signed out.
        return context.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE).getString(KEY_USER_TOKEN, "");
    }

    public static boolean isLogin(Context context) {
        // isEmpty also treats a null token as signed out.
        return !TextUtils.isEmpty(getToken(context));
    }
}
