/*
 * Checks how WelneTiaLocationResponseMapper turns raw location data into domain locations,
 * choosing the subtype from `type`, `category` and `subType`. The `data` helper builds one fully
 * filled record in which only these three vary, so each test shows their effect alone. The tests
 * also cover which fields carry over and how copyWithDistance keeps the concrete subtype.
 */
package nl.ns.lib.welnetia

import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.models.WelneTiaLocationData
import nl.ns.lib.welnetia.data.models.WelneTiaLocationId
import nl.ns.lib.welnetia.data.models.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.data.models.WelneTiaPlatformData
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WelneTiaLocationResponseMapperTest {

    private val mapper = WelneTiaLocationResponseMapper()

    /**
     * Defaults are category USER_STOP and no subType; every other field is fixed, including lines
     * "2" and "10", platform "B" and distance 120.0.
     */
    private fun data(type: String, category: String = "USER_STOP", subType: String? = null) = WelneTiaLocationData(
        id = WelneTiaLocationId(value = "stop-42", type = "stopCode"),
        lat = 52.09,
        lng = 5.11,
        title = "Utrecht, Jaarbeursplein",
        subTitle = null,
        thirdRow = null,
        markerLabel = null,
        type = type,
        subType = subType,
        category = category,
        provider = "Check",
        modalityProviderMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
        routeShortNames = listOf("2", "10"),
        platform = WelneTiaPlatformData(code = "B", label = "Perron B"),
        distanceToUser = 120.0,
    )

    @Test
    fun `a bus stop keeps its id as stop code, its lines, platform and distance`() {
        // Type BUS maps to BusStop, and the id value "stop-42" becomes its stopCode.
        val busStop = mapper.map(data("BUS")) as WelneTiaLocation.NavigatableLocation.BusStop

        assertEquals("stop-42", busStop.stopCode)
        assertEquals(listOf("2", "10"), busStop.routeShortNames)
        assertEquals("B", busStop.platform?.code)
        assertEquals(120.0, busStop.distance!!, 0.0)
        assertEquals(WelneTiaLocationCategory.USER_STOP, busStop.category)
        assertEquals("https://markers.example", busStop.providerMarkerInfo.markerImageBaseUrl)
        assertEquals("BusStop", busStop.markerType)
    }

    @Test
    fun `a car park is told apart by its sub type, and one without a parking sub type is unknown`() {
        // Both a lower-case and an upper-case parking subtype are accepted; a street-parking value
        // gives SharedStreetParking and a garage value gives SharedGarageParking.
        assertTrue(mapper.map(data("SHARED_CAR_PARK", subType = "paid_street_parking")) is
            WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedStreetParking)
        assertTrue(mapper.map(data("SHARED_CAR_PARK", subType = "FREE_PARKING_GARAGE")) is
            WelneTiaLocation.NavigatableLocation.SharedModality.SharedCarPark.SharedGarageParking)

        // With a non-parking subtype and an unrecognised category the result is Unknown; it keeps
        // the raw type and maps the category to UNKNOWN.
        val unknown = mapper.map(data("SHARED_CAR_PARK", category = "NEW_CATEGORY", subType = "CAR_VAN")) as WelneTiaLocation.Unknown
        assertEquals("SHARED_CAR_PARK", unknown.locationType)
        assertEquals(WelneTiaLocationCategory.UNKNOWN, unknown.category)
    }

    @Test
    fun `copying with a distance keeps the subtype and changes only the distance`() {
        val scooter = mapper.map(data("SCOOTER"))
        // copyWithDistance is called through the base type but returns the same concrete subtype.
        val copy = scooter.copyWithDistance(null)

        assertTrue(copy is WelneTiaLocation.NavigatableLocation.SharedModality.SharedScooter)
        assertEquals(null, copy.distance)
        // Restoring the original 120.0 gives an object equal to the first mapping, so nothing but
        // the distance changed.
        assertEquals(scooter, copy.copyWithDistance(120.0))
    }
}
