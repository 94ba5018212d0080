/*
 * Pulls the first run of digits out of a text such as a delay label, either as an Integer with a
 * leading sign handled or as the bare digit string.
 */
package nl.ns.commonandroid.util;

import nl.ns.android.commonandroid.util.Strings;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VertragingParser {

    private static final String EMPTY_STRING = "";
    /**
     * Needs at least one non-digit, then digits, then a space and any rest: "+5 min" yields group
     * "5", while "5 min" and "+5" do not match.
     */
    private static final Pattern VERTRAGING_PATTERN = Pattern.compile("[^\\d]+(\\d+) .*");

    private VertragingParser() {
    }

    public static Optional<Integer> getVertraging(String string) {
        if (Strings.isNullOrEmpty(string)) {
            return Optional.absent();
        }

        Matcher matcher = VERTRAGING_PATTERN.matcher(string);
        if (matcher.matches()) {
            // The pattern forces at least one character before the digits, and the parse includes
            // it: "+5 min" parses "+5" with the plus removed as 5, "-3 min" gives -3, and any
            // other character there or a digit run too long for int makes parseInt throw
            // NumberFormatException.
            if (matcher.start(1) > 0) {
                return Optional.of(Integer.parseInt(string.substring(matcher.start(1) - 1, matcher
                        .end(1)).replace("+", EMPTY_STRING)));
            }
            return Optional.of(Integer.parseInt(matcher.group(1)));
        }
        return Optional.absent();
    }

    public static String parse(String string) {
        if (Strings.isNullOrEmpty(string)) {
            return EMPTY_STRING;
        }

        Matcher matcher = VERTRAGING_PATTERN.matcher(string);
        // Returns only the digits, with no sign, and an empty string when the text does not fit
        // the pattern.
        return matcher.matches() ? matcher.group(1) : EMPTY_STRING;
    }
}
