/*
 * Defines one ready-made station location: TEST_STATION with its name, location id, coordinates
 * and code replaced by a single fixed station's values.
 */
@file:JvmName("StationAutoCompleteLocationKt")

package nl.ns.lib.places.model.autocomplete

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION

val TEST_AUTO_COMPLETE_LOCATION_STATION = StationAutoCompleteLocation(
    station = TEST_STATION.copy(
        names = Station.Names("Utrecht Centraal"),
        welneTiaLocationId = Station.WelneTiaLocationId("UT", "stationV2"),
        latitude = 52.0888900756836,
        longitude = 5.11027765274048,
        code = StationCode("UT"),
    )
)
