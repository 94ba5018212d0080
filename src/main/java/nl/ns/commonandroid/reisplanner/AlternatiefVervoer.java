/*
 * Null-safe, case-insensitive check for a fixed phrase in the carrier text.
 */
package nl.ns.commonandroid.reisplanner;

public final class AlternatiefVervoer {

    public static boolean isAlternatiefVervoer(final String vervoerder) {
        return vervoerder != null && vervoerder.toLowerCase().contains("i.p.v. trein");
    }

}
