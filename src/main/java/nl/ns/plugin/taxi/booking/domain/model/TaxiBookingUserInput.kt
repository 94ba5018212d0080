/*
 * Collects what a user enters to book a taxi: passenger count, time with zone, phone number,
 * optional addresses and driver notes.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.time.ZonedDateTime

data class TaxiBookingUserInput(
    val numberOfPassengers: Int,

    val date: ZonedDateTime,
    val phoneNumber: String,

    val origin: Location? = null,
    val destination: Location? = null,

    val notesForDriver: String? = null,

    val startBookingContext: String? = null,
) {
    /**
     * Every field is nullable, so a location may be only partly known.
     */
    data class Location(
        val zipCode: String?,
        val houseNo: String?,
        val street: String?,
        val city: String?,
        val displayName: String?,
        val type: String?,
    )
}
