/*
 * Holds one calendar entry's details, for handing whole to shareCalendarEvent.
 */
package nl.ns.component.sharing

import java.time.ZonedDateTime

data class CalendarEvent(
    val title: String,
    val description: String,
    val locationName: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
)
