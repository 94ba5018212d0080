/*
 * Cancel-booking content: title, text, an optional error message that defaults to null, and a
 * Cancellability state.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class CancelBooking(
    val title: String,
    val text: String,
    val errorMessage: String? = null,
    val cancellability: Cancellability,
) : Serializable
