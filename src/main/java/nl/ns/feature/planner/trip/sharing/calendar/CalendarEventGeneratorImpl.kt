/*
 * Turns a planned trip into a calendar event, returning null and logging a warning when the share
 * URL or the start or end time is missing. After those checks it shortens the URL, a suspending
 * call, and fills the title, description and location from private builders. The description
 * formats every leg through the injected LegFormatter and ends with the short link.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import android.content.Context
import java.time.ZonedDateTime
import nl.ns.component.planner.formatter.LegFormatter
import nl.ns.component.sharing.CalendarEvent
import nl.ns.feature.planner.trip.mappers.getDestinationName
import nl.ns.feature.planner.trip.mappers.getOriginName
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.urlshortener.UrlShortener
import timber.log.Timber

internal class CalendarEventGeneratorImpl(
    private val appContext: Context,
    private val shortenTripUrl: UrlShortener,
    private val legFormatter: LegFormatter,
) : CalendarEventGenerator {
    override suspend fun invoke(trip: Trip): CalendarEvent? {
        val url = trip.shareUrl?.url
        if (url.isNullOrEmpty()) {
            Timber.w(IllegalArgumentException("Missing required share URL"))
            return null
        }

        // Start is the first leg's departure and end is the last leg's arrival; first() and last()
        // throw on an empty leg list, so a trip needs at least one leg.
        val startDateTime: ZonedDateTime? = trip.legs.first().origin.dateTime
        val endDateTime: ZonedDateTime? = trip.legs.last().destination.dateTime
        if (startDateTime == null || endDateTime == null) {
            Timber.w(IllegalArgumentException("Missing required departure or arrival time"))
            return null
        }

        // Reached only after both checks pass, so no shortening request is made for a trip that
        // cannot become an event.
        val shortUrl = shortenTripUrl(url)

        return CalendarEvent(
            title = buildSubject(trip),
            description = buildMessage(trip, shortUrl),
            locationName = buildOriginText(trip),
            startTime = startDateTime,
            endTime = endDateTime,
        )
    }

    private fun buildSubject(trip: Trip): String {
        val originName = trip.getOriginName()
        val destinationName = trip.getDestinationName()
        return if (originName.isNullOrEmpty() || destinationName.isNullOrEmpty()) {
            appContext.getString(R.string.share_trip_subject)
        } else {
            appContext.getString(
                R.string.share_trip_title,
                originName,
                destinationName,
            )
        }
    }

    private fun buildOriginText(trip: Trip): String = buildString {
        if (trip.legs.first().isTrain) {
            append(appContext.getString(R.string.location_stoptype_station))
            append(" ")
        }
        append(trip.getOriginName())
    }

    /**
     * Each leg's text is followed by a blank line, so two legs yield leg one, a blank line, leg
     * two, a blank line, then the link text.
     */
    private fun buildMessage(trip: Trip, shortUrl: String): String = buildString {
        for (leg in trip.legs) {
            append(legFormatter.format(leg))
            append("\n\n")
        }

        append(
            appContext.getString(
                R.string.share_trip_planner_link,
                shortUrl,
            ),
        )
    }
}
