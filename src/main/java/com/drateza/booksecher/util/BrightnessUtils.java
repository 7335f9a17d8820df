/*
 * Overrides the brightness of one activity's window through its layout params, either as a fixed
 * level or by handing it back to the system.
 */
package com.drateza.booksecher.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The screen brightness of one window: a level 0-255, or the system's automatic brightness.
 */
public class BrightnessUtils {

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255 first, so 0 gives 1/255 rather than a black screen, and 128 gives
        // about 0.50.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static void startAutoBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
