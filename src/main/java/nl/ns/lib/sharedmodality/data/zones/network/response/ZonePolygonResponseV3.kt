/*
 * Models one zone polygon as kotlinx.serialization reads it: an outer coordinate ring, optional
 * hole rings and an optional parking mode.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

/**
 * A missing holesCoordinates field becomes an empty list, but an explicit null stays null.
 */
@Serializable
data class ZonePolygonResponseV3(
    val id: String,
    val coordinates: List<PolygonCoordinatesResponseV3>,
    val holesCoordinates: List<List<PolygonCoordinatesResponseV3>>? = emptyList(),
    val parkingMode: ParkingMode? = null,
)
