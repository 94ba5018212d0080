/*
 * Null checks that return the reference unchanged, so they can be used inline, and throw
 * NullPointerException when it is null.
 */
package nl.ns.component.legacy.commonandroid.util;

import androidx.annotation.Nullable;

/**
 * Utility class for runtime preconditions.
 */

public final class Preconditions {

    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

}
