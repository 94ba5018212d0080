/*
 * Defines when the remote source calls the API: the minimum query length and the place types it
 * searches remotely.
 */
@file:JvmName("RemoteSuggestionsSourceKt")

package nl.ns.lib.places.data.search.sources

import nl.ns.lib.places.model.PlaceType

internal const val QUERY_LENGTH_THRESHOLD = 3
internal val searchablePlaceTypes = setOf(
    PlaceType.STATION_FACILITY,
    PlaceType.OV_FIETS,
    PlaceType.Q_PARK,
    PlaceType.GREENWHEELS,
    PlaceType.STATIONS_TAXI,
    PlaceType.ZONE_TAXI,
    PlaceType.POI,
    PlaceType.STOP,
    PlaceType.ADDRESS
)
