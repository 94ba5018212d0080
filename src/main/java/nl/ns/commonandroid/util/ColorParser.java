/*
 * Wraps Android's Color.parseColor so that a bad colour string gives a fallback chosen by the
 * caller instead of an exception.
 */
package nl.ns.commonandroid.util;

import android.graphics.Color;

import javax.annotation.Nullable;

public final class ColorParser {

    private ColorParser() {
    }

    /**
     * Parses a colour string such as "#003082"; a null or unparsable string gives the fallback.
     */
    public static int parseColor(@Nullable String color, int fallback) {
        if (color == null) {
            return fallback;
        }
        try {
            // Only IllegalArgumentException is turned into the fallback.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
