/*
 * Reads the width in physical pixels, not dp, from the display metrics of the context's resources.
 */
package nl.ns.commonandroid.util;

import android.content.Context;

/**
 * Sizes of the screen in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
