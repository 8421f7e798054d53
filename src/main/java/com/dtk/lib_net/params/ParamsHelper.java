package com.dtk.lib_net.params;

import android.content.Context;

import com.evbevan.shoppingguide.util.log.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's form fields: the caller's own plus the fields every request carries
 * (the app and the signed-in user's token).
 */
public class ParamsHelper {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // A copy, so the caller's map is left as it was.
        Map<String, String> all = new HashMap<>(params);
        // Put after the caller's fields, so same-named caller fields are overridden.
        all.put("app_id", context.getPackageName());
        all.put("token", LoginUtils.getToken(context));
        return all;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, Object> all = new HashMap<>(params);
        // The common fields go in last here too and override the caller's.
        all.putAll(buildParams(new HashMap<>(), context));
        return all;
    }
}
