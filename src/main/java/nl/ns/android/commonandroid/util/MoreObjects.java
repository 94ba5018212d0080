/*
 * Returns defaultVal when it is non-null; otherwise returns optional passed through
 * Preconditions.checkNotNull, so the check there fails when both are null.
 */
package nl.ns.android.commonandroid.util;

import javax.annotation.Nullable;

import nl.ns.component.legacy.commonandroid.util.Preconditions;

public final class MoreObjects {
    public static <T> T firstNonNull(@Nullable T defaultVal, @Nullable T optional) {
        if (defaultVal != null) {
            return defaultVal;
        } else {
            return Preconditions.checkNotNull(optional);
        }
    }
}
