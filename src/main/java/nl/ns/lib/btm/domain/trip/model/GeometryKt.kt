/*
 * Sample LINESTRING geometry holding the single LatLng.UTRECHT point and the NOT_RELEVANT style.
 */
@file:JvmName("GeometryKt")

package nl.ns.lib.btm.domain.trip.model

import nl.ns.framework.coordinates.LatLng

val TEST_GEOMETRY: Geometry =
    Geometry(
        type = GeometryType.LINESTRING,
        coordinates = listOf(LatLng.UTRECHT),
        style = GeometryStyle.NOT_RELEVANT,
    )
