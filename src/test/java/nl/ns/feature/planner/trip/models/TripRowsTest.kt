package nl.ns.feature.planner.trip.models

import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import org.junit.Assert.assertEquals
import org.junit.Test

class TripRowsTest {

    private val firstLeg = TEST_LEG.copy(idx = "0", messages = emptyList(), notes = emptyList())
    private val secondLeg = TEST_LEG.copy(idx = "1", messages = emptyList(), notes = emptyList())

    @Test
    fun `a trip with a transfer starts with a departure, shows the transfer once and ends with an arrival`() {
        val rows = TEST_TRIP.copy(legs = listOf(firstLeg, secondLeg)).toTripRows(showMore = false)

        assertEquals(
            listOf(
                TripRowType.Departure, TripRowType.ProductInfo, TripRowType.Transfer(isVisible = true),
                TripRowType.Transfer(isVisible = false), TripRowType.ProductInfo, TripRowType.Arrival,
            ),
            rows.map { it.type },
        )
        assertEquals(listOf(secondLeg, secondLeg, secondLeg, null, null, null), rows.map { it.nextLeg })
        assertEquals(listOf(0, 1, 2, 0, 1, 2), rows.map { it.rowIndex })
        assertEquals(3, rows.first().amountOfRows)
    }

    @Test
    fun `leg messages get their own rows and the more-info row needs show more and something to show`() {
        val disturbedLeg = firstLeg.copy(messages = listOf(TEST_MESSAGE), punctuality = 80.0)
        val trip = TEST_TRIP.copy(legs = listOf(disturbedLeg))

        assertEquals(
            listOf(
                TripRowType.Departure, TripRowType.ProductInfo, TripRowType.LegMessage(TEST_MESSAGE),
                TripRowType.LegMoreInfo, TripRowType.Arrival,
            ),
            trip.toTripRows(showMore = true).map { it.type },
        )
        assertEquals(
            listOf(TripRowType.Departure, TripRowType.ProductInfo, TripRowType.LegMessage(TEST_MESSAGE), TripRowType.Arrival),
            trip.toTripRows(showMore = false).map { it.type },
        )

        val nothingToShow = disturbedLeg.copy(punctuality = null, crowdedness = CrowdednessForecast.UNKNOWN)
        assertEquals(
            listOf(TripRowType.Departure, TripRowType.ProductInfo, TripRowType.LegMessage(TEST_MESSAGE), TripRowType.Arrival),
            TEST_TRIP.copy(legs = listOf(nothingToShow)).toTripRows(showMore = true).map { it.type },
        )
    }
}
