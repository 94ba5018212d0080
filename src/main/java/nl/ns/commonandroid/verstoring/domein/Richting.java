/*
 * Direction values for a Traject, separate from the enum nested in BaanvakBeperking.
 */
package nl.ns.commonandroid.verstoring.domein;

public enum Richting {
    VANUIT,
    NAAR,
    VANUIT_EN_NAAR,
    HEEN,
    HEEN_EN_TERUG
}
