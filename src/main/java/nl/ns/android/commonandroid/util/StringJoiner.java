/*
 * Joins strings with a separator between them; a null or empty list gives an empty string.
 */
package nl.ns.android.commonandroid.util;

import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public final class StringJoiner {

    public static String join(@Nullable String separator, @Nullable List<String> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        // A null separator becomes empty, so the trailing trim removes nothing.
        String sep = Strings.nullToEmpty(separator);
        StringBuilder builder = new StringBuilder();
        // Each item is followed by the separator, so a and b with "," build "a,b," and the trim
        // leaves "a,b"; a null item appears as the text null.
        for (String item : items) {
            builder.append(item);
            builder.append(sep);
        }
        // shorten StringBuilder by separator length at the end to cancel trailing separator
        builder.delete(builder.length() - sep.length(), builder.length());
        return builder.toString();
    }
}
