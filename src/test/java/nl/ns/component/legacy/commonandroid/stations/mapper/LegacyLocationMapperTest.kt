/*
 * Checks that asLegacyLocation followed by asLocation gives back an equal value for a station, a
 * GPS location with or without a name, and a point of interest. A named GpsLocation must become a
 * NamedGpsLocation, and a legacy Station whose code is cleared must map back to null.
 */
package nl.ns.component.legacy.commonandroid.stations.mapper

import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.component.legacy.commonandroid.stations.models.Station
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.TEST_STATION
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LegacyLocationMapperTest {

    @Test
    fun `locations survive the trip through the old app's models, a named place keeping its name, a station needing its code`() {
        assertEquals(TEST_STATION, TEST_STATION.asLegacyLocation().asLocation())

        // The name is what must turn the legacy value into a NamedGpsLocation; the unnamed
        // location two lines below must still come back equal.
        val named = GpsLocation(52.09, 5.11, "Home")
        assertTrue(named.asLegacyLocation() is NamedGpsLocation)
        assertEquals(named, named.asLegacyLocation().asLocation())
        assertEquals(GpsLocation(52.09, 5.11), GpsLocation(52.09, 5.11).asLegacyLocation().asLocation())

        val poi = Poi(name = "Museum", description = "Art", address = null, latitude = 52.36, longitude = 4.88)
        assertEquals(poi, poi.asLegacyLocation().asLocation())

        // An old station without a code has no location.
        val station = TEST_STATION.asLegacyLocation() as Station
        station.code = null
        assertNull(station.asLocation())
    }
}
