package nl.ns.core.travelplanner.domain.model

import java.time.Duration
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TripStateTest {

    @Test
    fun `delays are measured from the planned to the actual time at the trip's ends`() {
        assertEquals(3L, TEST_TRIP_DELAYED.departureDelayInMinutes)
        assertEquals(5L, TEST_TRIP_DELAYED.arrivalDelayInMinutes)
        assertEquals(TEST_DEPARTURE_TIME.plusMinutes(3), TEST_TRIP_DELAYED.departureDateTime)
        assertEquals(TEST_DEPARTURE_TIME, TEST_TRIP_DELAYED.departurePlannedDateTime)
    }

    @Test
    fun `a missing actual time counts as no delay`() {
        assertEquals(0L, TEST_TRIP.departureDelayInMinutes)
        assertEquals(0L, TEST_TRIP.arrivalDelayInMinutes)
        assertEquals(0L, TEST_LEG_ORIGIN.delayInMinutes)
    }

    @Test
    fun `a cancelled leg marks the trip cancelled and hides the sales option`() {
        assertTrue(TEST_TRIP_CANCELED.hasCancelledLegs)
        assertTrue(TEST_TRIP_CANCELED.shouldUseCancelledColor)
        assertFalse(TEST_TRIP_CANCELED.shouldShowSalesOptionSticker)
        assertFalse(TEST_TRIP.hasCancelledLegs)
        assertFalse(TEST_TRIP.shouldUseCancelledColor)
        assertTrue(TEST_TRIP.shouldShowSalesOptionSticker)
    }

    @Test
    fun `a disrupted leg hides the discount price but keeps the sticker`() {
        val disrupted = TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(messages = listOf(TEST_MESSAGE))))

        assertTrue(disrupted.hasDisturbedLeg)
        assertFalse(disrupted.shouldShowSalesOptionPrice)
        assertTrue(disrupted.shouldShowSalesOptionSticker)
    }

    @Test
    fun `the best sales option must be cheaper than the product fare`() {
        assertEquals(707, TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT.bestSalesOption?.priceInCents)

        val expensive = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT.copy(
            fareOptions = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT.fareOptions?.copy(
                salesOptions = TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT.fareOptions!!.salesOptions.map { it.copy(priceInCents = 2000) }
            )
        )
        assertEquals(null, expensive.bestSalesOption)
    }

    @Test
    fun `travel assistance can only be booked when an end allows it`() {
        assertFalse(TEST_TRIP_WITH_TRAVEL_ASSISTANCE.isMissingTravelAssistanceBookingInfo())
        assertFalse(TEST_TRIP_WITH_TRAVEL_ASSISTANCE.cannotBookTravelAssistance())
        assertTrue(TEST_TRIP.cannotBookTravelAssistance())

        val fixed = TEST_LEG_WITH_TRAVEL_ASSISTANCE.origin.travelAssistanceBookingInfo!!
            .copy(defaultAssistanceValue = false, canChangeAssistance = false)
        val notBookable = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(
            legs = listOf(
                TEST_LEG_WITH_TRAVEL_ASSISTANCE.copy(
                    origin = TEST_LEG_WITH_TRAVEL_ASSISTANCE.origin.copy(travelAssistanceBookingInfo = fixed),
                    destination = TEST_LEG_WITH_TRAVEL_ASSISTANCE.destination.copy(travelAssistanceBookingInfo = fixed),
                )
            )
        )
        assertTrue(notBookable.cannotBookTravelAssistance())
    }

    @Test
    fun `a trip is accessible only with the accessible type and a travel assistance note`() {
        assertTrue(TEST_TRIP_ACCESSIBLE.isAccessible)
        assertFalse(TEST_TRIP_ACCESSIBLE.copy(type = TripType.NS).isAccessible)
        assertFalse(TEST_TRIP.copy(type = TripType.NS_ACCESSIBLE).isAccessible)
    }

    @Test
    fun `an unfinished journey leg has not been passed`() {
        val node = TEST_DEPARTURE_BASE
        val leg = JourneyLeg("Ons Dorp", null, JourneyLeg.StopType.DEPARTURE, null, node, false)
        val justAfter = java.time.Clock.fixed(TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(4)).toInstant(), TEST_DEPARTURE_TIME.zone)
        val later = java.time.Clock.fixed(TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(6)).toInstant(), TEST_DEPARTURE_TIME.zone)

        assertFalse(leg.hasBeenPassed(justAfter))
        assertTrue(leg.hasBeenPassed(later))
    }
}
