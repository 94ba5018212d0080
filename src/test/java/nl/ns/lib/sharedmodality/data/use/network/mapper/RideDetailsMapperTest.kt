/*
 * Checks how RideDetailsMapper turns a ride response into domain ride details: the start time is
 * moved into Amsterdam time, the vehicle fields are copied, and the available operations are
 * derived from the status. It also checks that a ride without a start time, or one still PENDING,
 * makes the mapper throw.
 */
package nl.ns.lib.sharedmodality.data.use.network.mapper

import java.time.ZoneId
import nl.ns.lib.sharedmodality.data.use.network.response.GetRideResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Status
import nl.ns.lib.sharedmodality.domain.use.model.ModalityDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideOperation
import nl.ns.lib.sharedmodality.domain.use.model.RideState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RideDetailsMapperTest {

    /**
     * Only the status and start time vary between cases. The trailing three strings are expected
     * in ModalityDetails as its first, second and fourth values, with null in the third.
     */
    private fun ride(status: Status, start: String?) =
        GetRideResponse("r1", "dott", status, null, start, "ABC1234", "Dott e-bike", "https://example.com/dott.png")

    @Test
    fun `an active ride starts in Amsterdam time with its vehicle and operations, a ride without start or pending is refused`() {
        val details = RideDetailsMapper().map(ride(Status.USAGE_ACTIVE, "2024-01-01T09:00:00Z"))

        assertEquals(ZoneId.of("Europe/Amsterdam"), details.bookingTime.zone)
        // Worked value: 09:00Z on 1 January falls in winter time, UTC+1, in Europe/Amsterdam, so
        // the hour becomes 10.
        assertEquals(10, details.bookingTime.hour)
        assertEquals(RideState.USAGE_ACTIVE, details.rideState)
        assertEquals(ModalityDetails("Dott e-bike", "ABC1234", null, "https://example.com/dott.png"), details.modalityDetails)
        assertEquals(listOf(RideOperation.END_USAGE, RideOperation.RESUME_USAGE), details.availableOperations)
        // A missing start time and a PENDING status must both throw IllegalStateException rather
        // than produce partial details.
        assertThrows(IllegalStateException::class.java) { RideDetailsMapper().map(ride(Status.USAGE_ACTIVE, null)) }
        assertThrows(IllegalStateException::class.java) { RideDetailsMapper().map(ride(Status.PENDING, "2024-01-01T09:00:00Z")) }
    }
}
