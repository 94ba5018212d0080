/*
 * Provides a fixed one-point LINESTRING geometry at LatLng.UTRECHT, visible only inside this
 * module.
 */
@file:JvmName("GeometryResponseKt")

package nl.ns.lib.btm.data.trip.response

import nl.ns.framework.coordinates.LatLng

internal val TEST_GEOMETRY_RESPONSE: GeometryResponse =
    GeometryResponse()
        .apply {
            addCoordinate(LatLng.UTRECHT)
            type = GeometryTypeResponse.LINESTRING
        }
