package nl.ns.component.planner.trip.models

import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import org.junit.Assert.assertEquals
import org.junit.Test

class TripRowMapperTest {

    @Test
    fun `a walking leg that begins or ends the trip gets single-node rows`() {
        val walkOnly = TEST_TRIP_MULTI_MODAL.copy(legs = TEST_TRIP_MULTI_MODAL.legs.take(1))
        val types = walkOnly.toTripRows(showMore = false).map { it.type }

        assertEquals(TripRowType.SingleNode.Departure, types.first())
        assertEquals(TripRowType.SingleNode.Arrival, types.last())
        // The walk to the bus stop lies inside the trip and the bus leg departs regularly.
        assertEquals(1, TEST_TRIP_MULTI_MODAL.toTripRows(showMore = false).count { it.type == TripRowType.SingleNode.Departure })
    }
}
