/*
 * Pairs a start and an end ZonedDateTime as one Serializable value.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card

import java.io.Serializable
import java.time.ZonedDateTime

data class Progress(
    val start: ZonedDateTime,
    val end: ZonedDateTime,
) : Serializable
