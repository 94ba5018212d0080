/*
 * A shape's type, ordered points and style, defaulting to UNKNOWN, no points and NOT_RELEVANT.
 */
package nl.ns.lib.btm.domain.trip.model

import nl.ns.framework.coordinates.LatLng

data class Geometry(
    val type: GeometryType = GeometryType.UNKNOWN,
    val coordinates: List<LatLng> = listOf(),
    val style: GeometryStyle = GeometryStyle.NOT_RELEVANT,
)
