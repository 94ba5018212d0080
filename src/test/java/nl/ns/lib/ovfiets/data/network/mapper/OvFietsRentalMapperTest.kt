/*
 * Checks how the rental mapper turns a decoded rentals response into domain rentals. An ongoing
 * rental keeps its readable id, its parsed start time and its current flag, and has no end date. A
 * start date that carries an offset throws instead of giving a shorter list.
 */
package nl.ns.lib.ovfiets.data.network.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.json.Json
import nl.ns.lib.ovfiets.data.network.model.OvFietsRentalResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OvFietsRentalMapperTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds a response holding one rental around the given start date string; the JSON has no end
     * date at all, which the first test expects to map to null.
     */
    private fun response(startDate: String) = json.decodeFromString<OvFietsRentalResponse>(
        """{"rentals":[{"id":7,"vehicleReadableId":"12345","startLocationId":3,"startLocationName":"Utrecht",
            "startDate":"$startDate","currentRental":true}]}"""
    )

    @Test
    fun `an ongoing rental is mapped without end`() {
        val rental = OvFietsRentalMapper().map(response("2024-01-01T10:00:00")).single()

        assertEquals("12345", rental.vehicleReadableId)
        assertEquals(LocalDateTime.of(2024, 1, 1, 10, 0), rental.startDate)
        assertTrue(rental.currentRental)
        assertNull(rental.endDate)
    }

    @Test(expected = DateTimeParseException::class)
    fun `a start date with an offset fails the whole list`() {
        OvFietsRentalMapper().map(response("2024-01-01T10:00:00Z"))
    }
}
