/*
 * Formats distance values as locale-dependent text: kilometres always with one decimal, metres as
 * whole numbers.
 */
package nl.ns.android.util;

import java.text.NumberFormat;

public class AfstandUtil {

    public static String afstandInKilometers(Float afstand) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Setting both the minimum and the maximum to 1 gives 3 as "3.0" and 2.46 as "2.5" in an
        // English locale.
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        return numberFormat.format(afstand);
    }

    public static String afstandInMeters(Float afstand) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Only the maximum is set, so 12.6 becomes "13" and 12.0 becomes "12".
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(afstand);
    }
}
