/*
 * Checks that PlaceExtra.getAvailableRentalBikes adds up the free rental bikes over the OV_FIETS
 * locations of a place only, and that it gives 0 for a null place.
 */
package nl.ns.android.activity.stations.domein

import nl.ns.lib.places.data.model.Extra
import nl.ns.lib.places.data.model.LocationType
import nl.ns.lib.places.data.model.details.Location
import nl.ns.lib.places.data.model.details.PlaceDetails
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceExtraTest {

    /**
     * Builds a location whose extra holds only a type and a bike count, with fixed parking values
     * that the count should ignore.
     */
    private fun location(type: LocationType, rentalBikes: String?) = Location(
        extra = Extra(
            type = type,
            numberOfFreePublicParkingSpaces = "12",
            dailyRateTrainPassenger = null,
            hourlyRateRegular = null,
            dailyRateRegular = null,
            numberOfFreeRentalBikes = rentalBikes,
            locationCode = "ut",
        ),
    )

    @Test
    fun `rental bikes are counted over the bike locations of a place only`() {
        val place = PlaceDetails(
            locations = listOf(
                location(LocationType.OV_FIETS, "7"),
                location(LocationType.OV_FIETS, "5"),
                // A parking location carries no bikes, even with a bike count in its extra.
                location(LocationType.PARK_RIDE_FREE, "3"),
                Location(),
            ),
        )

        // 7 + 5 = 12: the parking location's 3 is left out, and the location without an extra adds
        // nothing.
        assertEquals(12, PlaceExtra.getAvailableRentalBikes(place))
        assertEquals(0, PlaceExtra.getAvailableRentalBikes(null))
    }
}
