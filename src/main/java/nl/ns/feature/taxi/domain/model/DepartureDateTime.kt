/*
 * Serializable departure moment stored as a zoned date-time, with title and text, and an
 * errorMessage that may be null.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

data class DepartureDateTime(
    val title: String,
    val text: String,
    val value: ZonedDateTime,
    val errorMessage: String?
) : Serializable
