/*
 * Shared formatter that writes and reads timestamps to whole seconds, with a numeric offset
 * without colon, such as +0100.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import java.time.format.DateTimeFormatter

val TAXI_DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
