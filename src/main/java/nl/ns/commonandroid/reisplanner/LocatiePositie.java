/*
 * The constants are lowercase, so name() and valueOf() use these lowercase words exactly.
 */
package nl.ns.commonandroid.reisplanner;

/**
 * Where a location stands in a travel question: departure, arrival or via.
 */
public enum LocatiePositie {
    van,
    naar,
    via
}
