package nl.ns.commonandroid.util;

import nl.ns.android.commonandroid.util.Strings;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final int BUFFER_SIZE = 4096;
    private static final String SPACE = " ";
    private static final Pattern letterPattern = Pattern.compile("([a-zA-Z]+)");
    private static final Pattern cijferPattern = Pattern.compile("[\\d\\-]+");

    /**
     * Read a string of input in a certain charset.
     *
     * @param inputStream source.
     * @param encoding    charset in string format.
     * @return String representation. Empty string if there is no suitable content.
     */
    public static String inputStreamToString(final InputStream inputStream, final String encoding) throws IOException {
        final StringBuilder stringBuilder = new StringBuilder();
        // The reader is closed in the finally block, which also closes inputStream; a close
        // failure is swallowed so that it cannot replace a read error.
        final InputStreamReader reader = new InputStreamReader(inputStream, encoding);
        try {
            final char[] buffer = new char[BUFFER_SIZE];
            int length;
            while ((length = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, length);
            }
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // ignore
            }
        }
        return stringBuilder.toString();
    }

    public static String upperCaseEveryWord(final String input) {
        if (input == null) {
            return "";
        }

        // Splitting on runs of whitespace collapses them to single spaces; leading whitespace
        // yields an empty first element, which becomes "" and is later trimmed away.
        final String[] string = input.split("\\s+");

        final StringBuilder stringBuilder = new StringBuilder();
        for (final String fromString : string) {
            stringBuilder.append(upperCaseFirstCharacter(fromString));
            stringBuilder.append(SPACE);
        }
        return stringBuilder.toString().trim(); // Trim, otherwise the last character will be a space.
    }

    public static String upperCaseFirstCharacter(final String string) {
        // Only the first character is upper-cased, using the default locale; the rest is left as
        // it is.
        return !Strings.isNullOrEmpty(string) ? string.substring(0, 1).toUpperCase() + string.substring(1, string.length()) : "";
    }

    /**
     * Matches the number groups and the letter groups in a string; the matches are not used.
     *
     * @param spoorString to evaluate.
     */
    public void spoor(final String spoorString) {
        // The found groups are discarded, so this method has no effect besides running the
        // matchers.
        if (spoorString != null) {
            final Matcher cijferMatcher = cijferPattern.matcher(spoorString);
            while (cijferMatcher.find()) {
                cijferMatcher.group();
            }

            final Matcher letterMatcher = letterPattern.matcher(spoorString);
            while (letterMatcher.find()) {
                letterMatcher.group();
            }

        }
    }

}
