/*
 * Converts a station to the legacy location model and back, checking that nothing is lost on the
 * round trip.
 */
package nl.ns.android.mivatec.mapper

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import org.junit.Assert.assertEquals
import org.junit.Test

class LocationMapperTest {

    @Test
    fun stationSurvivesTheTripThroughTheOldAppModel() {
        val station = Station(
            synonyms = setOf("Utrecht"),
            names = Station.Names("Utrecht Centraal", "Utrecht C.", "Utrecht"),
            type = Station.StationType.MEGA_STATION,
            code = StationCode("UT"),
            uicCode = UicCode(8400621),
            radius = 525.0,
            approachRadius = 1200.0,
            country = "NL",
            hasTravelAssistance = true,
            welneTiaLocationId = null,
            latitude = 52.089,
            longitude = 5.110,
        )

        // LegacyLocationMapper goes from the current model to the old one; LocationMapper goes the
        // other way.
        val oldAppStation = LegacyLocationMapper().map(station)

        assertEquals("UT", oldAppStation.code)
        assertEquals(8400621, oldAppStation.uicCode)
        // Equality with the original means both mappings kept every field that equality compares.
        assertEquals(station, LocationMapper().map(oldAppStation))
    }
}
