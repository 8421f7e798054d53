package com.evbevan.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.evbevan.shoppingguide.util.log.DensityUtil;

/**
 * Lays a screen's own title bar under a see-through status bar (immersive), padding the bar by
 * the status bar's height so its content stays below it.
 */
public class StatusBarHelper {

    /**
     * @param darkBar true when the title bar is dark (light status icons), false for dark icons
     */
    public static void adaptTitleBar(Activity activity, View titleBar, boolean darkBar) {
        // Before KitKat the status bar cannot be see-through, so the title bar also gets no extra
        // padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN draws the window under the status bar. LAYOUT_STABLE keeps the
            // layout from shifting as system bars show or hide.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons exist only from Marshmallow, so on Lollipop a light title bar keeps light
            // icons.
            if (!darkBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // This replaces any system UI flags set before.
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On KitKat the bar is translucent rather than fully clear.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Adds to the current top padding, so a second call on the same bar pads it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
