/*
 * Opens the device calendar's "new event" screen, prefilled with a title, description, location
 * and time span. The event is marked busy. The start and end times are sent as epoch milliseconds.
 * When no app accepts the request, an error dialog is shown instead of crashing. An overload takes
 * a CalendarEvent and forwards its fields.
 */
package nl.ns.component.sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.time.ZonedDateTime

fun Context.shareCalendarEvent(
    title: String,
    description: String,
    locationName: String,
    startTime: ZonedDateTime,
    endTime: ZonedDateTime,
) {
    try {
        // Converting through toInstant keeps the real moment whatever the zone, so 10:00+02:00 and
        // 08:00Z give the same millis. FLAG_ACTIVITY_NEW_TASK lets a Context that is not an
        // Activity start this screen.
        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.toInstant().toEpochMilli())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.toInstant().toEpochMilli())
            .putExtra(CalendarContract.Events.EVENT_LOCATION, locationName)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .also(::startActivity)
    } catch (_: ActivityNotFoundException) {
        // Reached when no app on the device handles the insert intent.
        handleActivityNotFoundError()
    }
}

/**
 * Unpacks the event in constructor order, so the times stay matched to begin and end.
 */
fun Context.shareCalendarEvent(event: CalendarEvent) =
    shareCalendarEvent(event.title, event.description, event.locationName, event.startTime, event.endTime)
