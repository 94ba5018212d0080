/*
 * Booking record of an id and a date kept as plain text.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class TaxiBooking(
    val id: String,
    val date: String,
) : Serializable

val TEST_TAXI_BOOKING = TaxiBooking("123456", "2022-02-22")
