/*
 * Bounds a time span by zoned start and end instants.
 */
package nl.ns.lib.tripdetails.domain.model

import java.time.ZonedDateTime

data class Progress(
	val start: ZonedDateTime,
	val end: ZonedDateTime,
)
