/*
 * Checks whether a whole keyword is exactly one postal code; null or empty gives false.
 */
package nl.ns.android.activity.autosuggest.util;

import com.google.api.client.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostalCode {

    /**
     * Four digits, the first non-zero, then one optional whitespace and two letters. matches()
     * needs the whole input, so "1234 AB" passes while "0123AB" fails.
     */
    private static final Pattern NL_FULL_POSTAL_CODE = Pattern.compile("^([1-9][0-9]{3}[\\s]?([A-Za-z]{2}))");


    private PostalCode() {}

    public static boolean isOnlyFullPostalCode(String keyword) {
        if (Strings.isNullOrEmpty(keyword)) {
            return false;
        }
        final Matcher matcherNl = NL_FULL_POSTAL_CODE.matcher(keyword);
        return  matcherNl.matches();
    }
}
