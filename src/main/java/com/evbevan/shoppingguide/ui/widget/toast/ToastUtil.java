package com.evbevan.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from anywhere on the main thread, through the running application.
 */
public class ToastUtil {

    public static void show(String msg) {
        // Call this on the main thread, because Toast needs a looper thread.
        Toast.makeText(application(), msg, Toast.LENGTH_SHORT).show();
    }

    private static Context application() {
        try {
            // The static method currentApplication is invoked through reflection, with a null
            // receiver.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure surfaces as IllegalStateException, not a checked exception.
            throw new IllegalStateException("no running application", e);
        }
    }
}
