/*
 * Checks that the mapper turns the widget's trip-list search data into a travel request. Station
 * entries are looked up by UIC code, coordinates become GPS locations, and the UTC time string
 * becomes a zoned time in the Amsterdam zone. The mapping call suspends, so the test runs it
 * inside runBlocking.
 */
package nl.ns.component.personaldisruptions

import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nl.ns.lib.homepage.domain.model.LocationData
import nl.ns.lib.homepage.domain.model.TripsListData
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TravelRequestMapperImplTest {

    private val mapper = TravelRequestMapperImpl(object : GetStationByUicCode {
        // The stub knows only the test station. It answers with that station for its own UIC code
        // and with null for every other code.
        override suspend fun invoke(uicCode: UicCode) = TEST_STATION.takeIf { uicCode == TEST_STATION.uicCode }
    })

    @Test
    fun `the widget's trip search becomes a travel request with stations looked up and the time in Dutch time`() = runBlocking {
        val request = mapper.fromTripListData(
            TripsListData(
                origin = LocationData.StationLocationData("7015400"),
                destination = LocationData.CoordinateLocationData(52.09, 5.11),
                via = LocationData.CoordinateLocationData(52.0, 5.0),
                dateTime = "2026-03-02T08:15:00Z",
                isDeparture = false,
                addChangeTime = 5,
                disabledTransportModalities = listOf("bus", "hovercraft"),
                localTrainsOnly = true,
            ),
        )

        // The origin equals TEST_STATION, so its code went through the stub and matched.
        assertEquals(TEST_STATION, request.origin)
        // The coordinate destination keeps its numbers and only changes type.
        assertEquals(GpsLocation(latitude = 52.09, longitude = 5.11), request.destination)
        // Only a station can be a via.
        assertNull(request.viaStation)
        // The trailing Z makes 08:15 a UTC time. Amsterdam is one hour ahead at that time of year,
        // so the hour moves from 8 to 9.
        assertEquals(ZonedDateTime.of(2026, 3, 2, 9, 15, 0, 0, ZoneId.of("Europe/Amsterdam")), request.dateTime)
        assertFalse(request.isDeparture)
        assertEquals(5, request.addChangeTransferTime)
        // Of "bus" and "hovercraft" only the bus maps to a modality. The unknown name is dropped
        // without failing the mapping.
        assertEquals(listOf(PublicTransportationModality.BUS), request.disabledModalities)
        assertTrue(request.localTrainsOnly)
        // Travel assistance is not in the input and comes out false.
        assertFalse(request.travelAssistance)
    }
}
