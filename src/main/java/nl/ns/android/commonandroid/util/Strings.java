/*
 * Null-safe helpers: an emptiness test that counts null as empty, and a null-to-empty conversion.
 */
package nl.ns.android.commonandroid.util;

import javax.annotation.Nullable;

public final class Strings {

    public static boolean isNullOrEmpty(@Nullable String string) {
        return string == null || string.length() == 0;
    }

    public static String nullToEmpty(@Nullable String string) {
        return (string == null) ? "" : string;
    }
}
