/*
 * Builds calendar event content for a planned trip. It first shortens the trip's share link, then
 * composes a title from the request's origin, optional via station and destination. It also builds
 * a description with one formatted line per leg plus the short link, and takes start and end times
 * from the first and last legs. Each failure comes back as a failed Result rather than being
 * thrown: a missing link, an exception from the shortener, or a missing leg.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import android.content.Context
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.planner.formatter.LegFormatter
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.urlshortener.UrlShortener
import nl.ns.framework.localization.content.R as LocalizationR

class DefaultCalendarSharer(
    private val context: Context,
    private val urlShortener: UrlShortener,
    private val legFormatter: LegFormatter,
) : CalendarSharer {

    override suspend fun share(travelRequest: TravelRequest, trip: Trip): Result<CalendarShareIntentContent> {
        // A trip without a share link cannot be shared, so this fails before the shortener is
        // called.
        val shareUrl = trip.shareUrl?.url ?: return Result.failure(IllegalStateException("Share url is empty"))

        // The shortener's own exception becomes the failure, so callers keep its original cause.
        val shortUrl = try {
            urlShortener(shareUrl)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            val title = buildTitle(travelRequest)
            val text = buildTripText(trip, shortUrl)
            val location = buildOriginLabel(travelRequest)
            // An empty leg list fails here, after the title and description have already been
            // built.
            val startTime = trip.legs.firstOrNull()?.origin?.dateTime
                ?: return Result.failure(IllegalStateException("First leg is missing"))
            val endTime = trip.legs.lastOrNull()?.destination?.dateTime
                ?: return Result.failure(IllegalStateException("Last leg is missing"))

            Result.success(CalendarShareIntentContent(title, text, location, startTime, endTime))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    private fun buildTripText(trip: Trip, shortUrl: String) = StringBuilder().apply {
        // Each leg text is followed by a line break, so every leg and the link start on their own
        // line.
        trip.legs.forEach { leg -> append(legFormatter.format(leg)).append('\n') }
        append(context.getString(R.string.delen_actueelAdvies) + ": " + shortUrl)
    }.toString()

    /**
     * The "Station " prefix is added only when the origin is a Station.
     */
    private fun buildOriginLabel(travelRequest: TravelRequest) = StringBuilder().apply {
        if (travelRequest.origin is Station)
            append("Station ")
        append(travelRequest.origin?.prettyName)
    }.toString()

    /**
     * For example, with a via station this gives "<advice> <from> A via B <to> C". Without one,
     * the via part and its space are left out.
     */
    private fun buildTitle(travelRequest: TravelRequest) = StringBuilder().apply {
        append(context.getString(R.string.delen_nsReisadvies))
        val origin = context.getString(LocalizationR.string.global_from) + " ${travelRequest.origin?.prettyName}"
        val via = travelRequest.viaStation?.let { "via ${it.prettyName}" }
        val destination = context.getString(LocalizationR.string.global_to) + " ${travelRequest.destination?.prettyName}"

        append(" $origin")

        via?.let { viaString ->
            append(" $viaString")
        }
        append(" $destination")
    }.toString()
}
