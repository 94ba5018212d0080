/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package nl.ns.component.map.ui.googlemaps.clustering;

public abstract class GoogleMapsClusterBase {
}
