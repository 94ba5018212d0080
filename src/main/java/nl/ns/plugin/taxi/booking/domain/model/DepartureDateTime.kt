/*
 * Departure moment with display texts; nullable errorMessage, not Serializable unlike siblings.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.time.ZonedDateTime

data class DepartureDateTime(
    val title: String,
    val text: String,
    val value: ZonedDateTime,
    val errorMessage: String?,
)
