/*
 * Parses a three-leg trip with Gson and checks which legs count as train legs, the intermediate
 * stop counts and the reservation and disruption flags.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LegTest {

    /**
     * A walk leg, a bus leg marked alternativeTransport and a train leg with one note and two
     * messages.
     */
    private val trip: Trip = Gson().fromJson(
        """
        {"legs": [
          {"name": "walk", "product": {"type": "WALK"},
           "origin": {"uicCode": "8400058"}, "destination": {"uicCode": "8400530"}},
          {"name": "bus", "alternativeTransport": true, "product": {"type": "BUS"},
           "origin": {"uicCode": "8400058"}, "destination": {"uicCode": "8400530"},
           "stops": [{"name": "A"}, {"name": "B", "passing": true}, {"name": "C"}, {"name": "D"}, {"name": "E"}]},
          {"name": "ic", "product": {"type": "TRAIN"},
           "origin": {"uicCode": "8400530"}, "destination": {"uicCode": "8400621"},
           "notes": [{"key": "RP"}], "messages": [{"type": "MAINTENANCE"}, {"type": "DISRUPTION"}]}
        ]}
        """.trimIndent(),
        Trip::class.java,
    )

    @Test
    fun `train legs take trains and alternative transport between stations`() {
        // The walk leg is left out, while the bus counts because of alternativeTransport.
        assertEquals(listOf("bus", "ic"), trip.trainLegs.map { it.name })
        // firstTrainLeg holds the same instance as the bus leg in legs.
        assertSame(trip.legs[1], trip.firstTrainLeg.get())
    }

    @Test
    fun `intermediate stops leave out both ends and passed-through stops`() {
        // Five stops minus the two ends leave B, C and D; B is passing, so 2 remain.
        assertEquals(2, trip.legs[1].numberOfIntermediateStops)
        // A leg without stops counts 0.
        assertEquals(0, trip.legs[0].numberOfIntermediateStops)
    }

    @Test
    fun `notes and messages give the leg's reservation and disruption state`() {
        // The RP note on the train leg makes the whole trip require a reservation.
        assertTrue(trip.isReservationRequired)
        assertTrue(trip.legs[2].hasDisruptions())
        // Both the maintenance message and the disruption message are counted: 2.
        assertEquals(2, trip.legs[2].disruptionsAndMaintenances.size)
        // The bus leg has no messages.
        assertFalse(trip.legs[1].hasDisruptions())
    }
}
