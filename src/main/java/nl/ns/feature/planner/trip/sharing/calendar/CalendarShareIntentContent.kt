/*
 * Carries the event text, place and zoned start and end times needed to build a calendar share.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import java.time.ZonedDateTime

data class CalendarShareIntentContent(
    val eventTitle: String,
    val eventDescription: String,
    val eventLocation: String,
    val eventStart: ZonedDateTime,
    val eventEnd: ZonedDateTime,
)
