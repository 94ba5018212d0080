/*
 * Checks that Locatie turns an Extra of type PARK_RIDE_PAID into a ParkRidePaid extra and carries
 * all three rates across. The rates are compared as strings, so any change in how they are parsed
 * or printed fails the test. Dropping the trailing zeros of "4.50" is one example.
 */
package nl.ns.android.activity.stations.domein

import nl.ns.android.activity.stations.domein.LocationExtra.ParkRideExtra.ParkRidePaid
import org.junit.Assert.assertEquals
import org.junit.Test

class LocatieTest {

    @Test
    fun `a paid park and ride location keeps each of its rates`() {
        val locatie = Locatie(
            extra = Extra(
                type = LocationType.PARK_RIDE_PAID,
                numberOfFreePublicParkingSpaces = "12",
                dailyRateTrainPassenger = "4.50",
                hourlyRateRegular = "2.00",
                dailyRateRegular = "15.00",
                numberOfFreeRentalBikes = null,
                locationCode = "ut",
            ),
        )

        // The cast throws if getExtra returns any other kind of extra, so the test also fails on
        // the wrong type.
        val extra = locatie.getExtra() as ParkRidePaid

        assertEquals("4.50", extra.dailyRateForTrainPassenger.toString())
        assertEquals("2.00", extra.hourlyRateRegular.toString())
        assertEquals("15.00", extra.dailyRateRegular.toString())
    }
}
