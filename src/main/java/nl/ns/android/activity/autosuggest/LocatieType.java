/*
 * Declares three constants, VAN, NAAR and VIA, with no fields or methods.
 */
package nl.ns.android.activity.autosuggest;

public enum LocatieType {
    VAN, NAAR, VIA
}
