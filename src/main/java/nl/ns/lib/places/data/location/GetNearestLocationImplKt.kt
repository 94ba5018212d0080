/*
 * Converts a station's coordinates into a LatLng for distance calculations.
 */
package nl.ns.lib.places.data.location

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.locations.Station

internal fun Station.toLatLng(): LatLng = LatLng(latitude, longitude)
