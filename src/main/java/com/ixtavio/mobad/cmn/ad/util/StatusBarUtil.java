/*
 * Window helpers: init lets the Activity paint its own status bar, and setColor then applies a
 * colour to it.
 */
package com.ixtavio.mobad.cmn.ad.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 让窗口绘制状态栏背景
     */
    public static void init(Activity activity) {
        // A translucent status bar ignores setStatusBarColor, so that flag is cleared before the
        // window opts in to drawing the bar background.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * @param color "#AARRGGBB"
     */
    public static void setColor(Activity activity, String color) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
    }
}
