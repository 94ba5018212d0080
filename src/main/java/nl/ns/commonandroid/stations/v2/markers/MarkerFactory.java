/*
 * Builds a StationMarker from a stop count given as a double.
 */
package nl.ns.commonandroid.stations.v2.markers;

public interface MarkerFactory {
    StationMarker create(double aantalStops);
}
