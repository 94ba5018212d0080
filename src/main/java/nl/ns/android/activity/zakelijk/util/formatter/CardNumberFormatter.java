/*
 * Formats a card number by joining the pieces from StringSplitter.fixedLength(value, 4) with
 * single spaces; null or empty input yields an empty string.
 */
package nl.ns.android.activity.zakelijk.util.formatter;

import com.google.api.client.util.Strings;

import nl.ns.commonandroid.util.StringSplitter;
import nl.ns.commonandroid.util.formatting.Formatter;
import nl.ns.commonandroid.util.functional.FArrayList;

public class CardNumberFormatter implements Formatter<String> {

	@Override
    public String format(String value) {
        if (Strings.isNullOrEmpty(value)) return "";

        final StringBuffer sb = new StringBuffer();

		// apply is used only for its side effect on sb, and its returned list is discarded; trim
		// then removes the space left after the last piece.
		new FArrayList<>(StringSplitter.fixedLength(value, 4)).apply(part -> {
            sb.append(part).append(" ");
            return part;
        });

        return sb.toString().trim();
    }
}
