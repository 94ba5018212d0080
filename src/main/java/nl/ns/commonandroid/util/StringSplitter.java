/*
 * Cuts a string into consecutive pieces of one fixed length, with the last piece holding whatever
 * remains.
 */
package nl.ns.commonandroid.util;

import nl.ns.android.commonandroid.util.Strings;
import java.util.ArrayList;
import java.util.List;

public final class StringSplitter {

    private StringSplitter() {
    }

    public static List<String> fixedLength(final String input, final int chunkLength) {
        if (Strings.isNullOrEmpty(input)) {
            return new ArrayList<>();
        }
        final List<String> result = new ArrayList<>();
        for (int idx = 0; idx < input.length(); idx = idx + chunkLength) {
            final int number = input.length() - idx;
            // number is the count of characters still left, so the final piece is shortened; for
            // example, "abcde" with length 2 gives "ab" and "cd", then min(2, 1) = 1 gives "e".
            result.add(input.substring(idx, idx + Math.min(chunkLength, number)));
        }
        return result;
    }

}
