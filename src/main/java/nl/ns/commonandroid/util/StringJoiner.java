/*
 * Joins a list of strings into one string with the separator between entries, and returns an empty
 * string for a null or empty list.
 */
package nl.ns.commonandroid.util;

import nl.ns.android.commonandroid.util.Strings;
import androidx.annotation.Nullable;

import java.util.List;

public final class StringJoiner {

    private StringJoiner() {
    }

    public static String join(@Nullable final String separator, @Nullable final List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return "";
        }
        final String sep = Strings.nullToEmpty(separator);
        final StringBuilder result = new StringBuilder();
        for (final String string : strings) {
            result.append(string);
            result.append(sep);
        }
        // Each entry is followed by the separator, so cutting its length from the end drops only
        // the last one; for example, ", " with a and b builds "a, b, " and leaves "a, b".
        result.delete(result.length() - sep.length(), result.length());
        return result.toString();
    }

}
