package nl.ns.core.travelplanner.domain.model

import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LegSequenceTest {

    private val stops = listOf(
        Stop(uicCode = "1", name = "A", routeIdx = 0, passing = false),
        Stop(uicCode = "2", name = "B", routeIdx = 1, passing = true),
        Stop(uicCode = "3", name = "C", routeIdx = 2, passing = false),
    )

    private val leg = TEST_LEG.copy(
        origin = TEST_LEG.origin.copy(uicCode = "1"),
        destination = TEST_LEG.destination.copy(uicCode = "3"),
        stops = stops,
    )

    @Test
    fun `stops next to the origin and the destination are found by uic code`() {
        assertEquals("B", leg.findFirstStopAfterOrigin()?.name)
        assertEquals("B", leg.findFirstStopBeforeDestination()?.name)
        assertEquals("C", leg.findStopByRouteIdx(2)?.name)
    }

    @Test
    fun `no stop lies beyond the ends of the route`() {
        val reversed = leg.copy(
            origin = leg.origin.copy(uicCode = "3"),
            destination = leg.destination.copy(uicCode = "1"),
        )
        assertNull(reversed.findFirstStopAfterOrigin())
        assertNull(reversed.findFirstStopBeforeDestination())
        assertNull(leg.findStopByRouteIdx(7))
    }

    @Test
    fun `the trip's ends and train legs follow the order of its legs`() {
        val trip = TEST_TRIP_MULTI_MODAL

        assertEquals(ProductType.WALK, trip.firstLeg.getProductType())
        assertEquals(ProductType.BUS, trip.lastLeg.getProductType())
        assertEquals(listOf(trip.legs[1]), trip.trainLegs)
        assertEquals(trip.legs.first().origin.plannedDateTime, trip.departurePlannedDateTime)
        assertEquals(trip.legs.last().destination.plannedDateTime, trip.arrivalPlannedDateTime)
    }

    @Test
    fun `train legs give their numbers, stations and planned times in order`() {
        val second = TEST_LEG.copy(
            name = "SPR 4321",
            origin = TEST_LEG.destination.copy(uicCode = "3", plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(70)),
            destination = TEST_LEG.destination.copy(uicCode = "4", plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(90)),
        )
        val trip = TEST_TRIP.copy(legs = listOf(leg, TEST_LEG.copy(product = TEST_PRODUCT_WALK), second))

        assertEquals(listOf("IC1337", "SPR4321"), getRitnummersFromTrip(trip))
        assertEquals(listOf("1", "3", "3", "4"), getUicCodesFromTrip(trip))
        assertEquals(
            listOf(TEST_DEPARTURE_TIME, TEST_DEPARTURE_TIME.plusMinutes(70), TEST_DEPARTURE_TIME.plusMinutes(90))
                .map { it.toInstant().toEpochMilli().toString() },
            getTimestampsFromTrip(trip)
        )
    }
}
