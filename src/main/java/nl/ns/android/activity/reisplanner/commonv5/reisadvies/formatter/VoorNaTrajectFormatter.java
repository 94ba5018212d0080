/*
 * Implements the shared Formatter contract for strings. Null becomes an empty string, and a name
 * without a comma followed by a space is returned unchanged.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.formatter;

import nl.ns.commonandroid.util.formatting.Formatter;

/**
 * Lays out the name of the requested start or end location of a trip (the part walked or cycled
 * before the first or after the last station) on at most two lines: "Street 12, City" becomes the
 * street on the first line and the rest on the second.
 */
public class VoorNaTrajectFormatter implements Formatter<String> {

    private static final String SEPARATOR = ", ";

    @Override
    public String format(String locationName) {
        if (locationName == null) {
            return "";
        }
        final int separator = locationName.indexOf(SEPARATOR);
        if (separator < 0) {
            return locationName;
        }
        // Only the first separator splits the text, so later ones stay on the second line: "A 1,
        // B, C" becomes "A 1" and "B, C". The separator itself, both characters of it, is dropped.
        return locationName.substring(0, separator) + "\n" + locationName.substring(separator + SEPARATOR.length());
    }
}
