/*
 * Builds the text and subject used to share a planned trip. The entry point reads the trip's share
 * URL and shortens it. It then assembles the message from StringBuilder extension helpers, in this
 * order: title, leg details, an optional link, and promotion text. Every fragment comes from
 * localized string resources on the application context, so the wording and placeholder order live
 * in those resources. The subject of the returned content reuses the same string that serves as
 * the fallback title.
 */
package nl.ns.feature.planner.trip.sharing.trip

import android.content.Context
import java.time.format.DateTimeFormatter
import nl.ns.component.sharing.ShareTextContent
import nl.ns.feature.planner.trip.mappers.getDestinationName
import nl.ns.feature.planner.trip.mappers.getOriginName
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.urlshortener.UrlShortener
import timber.log.Timber

internal class TripShareContentGeneratorImpl(
    private val appContext: Context,
    private val shortenTripUrl: UrlShortener,
) : TripShareContentGenerator {

    /**
     * Returns null only when the trip has no usable share URL. Otherwise it always returns
     * content, even if shortening produced nothing.
     */
    override suspend fun invoke(trip: Trip): ShareTextContent? {
        val tripUrl = trip.shareUrl?.url

        // This covers both a null shareUrl and an empty url string. The exception is created only
        // so the warning log carries a stack trace; it is never thrown.
        if (tripUrl.isNullOrEmpty()) {
            Timber.w(IllegalArgumentException("Missing trip share URL"))
            return null
        }

        val shortUrl = shortenTripUrl(tripUrl)
        val shareMessage = buildString {
            appendShareTitle(trip)
            append("\n")
            appendShareLegsDetails(trip)

            // An empty shortened URL drops the link section and its separator. The message then
            // goes straight from the leg details to the promotion text.
            if (shortUrl.isNotEmpty()) {
                append("\n\n")
                appendShareLink(shortUrl)
            }
            // Sections are joined like "Title\nDetails\n\nLink\n\nPromo". The title and details
            // are separated by a single newline, and later sections by a blank line.
            append("\n\n")
            appendPromotionText()
        }

        return ShareTextContent(shareMessage, appContext.getString(R.string.share_trip_subject))
    }

    private fun StringBuilder.appendShareTitle(trip: Trip) {
        val origin = trip.getOriginName()
        val dest = trip.getDestinationName()
        // Falls back to the generic subject text whenever either name is null or empty, so the
        // title format never receives a missing station name.
        if (origin.isNullOrEmpty() || dest.isNullOrEmpty()) {
            append(appContext.getString(R.string.share_trip_subject))
        } else {
            append(appContext.getString(R.string.share_trip_title, trip.getOriginName(), trip.getDestinationName()))
        }
    }

    private fun StringBuilder.appendShareLegsDetails(trip: Trip) {
        val departureDateTime = trip.departureDateTime
        val arrivalDateTime = trip.arrivalDateTime

        // The patterns are built without an explicit locale, so day and month names follow the
        // device default, e.g. "Monday 3 June". The date-times must carry both date and time
        // fields or format throws.
        val dateString = DateTimeFormatter.ofPattern("EEEE d MMMM").format(departureDateTime)
        val departureTimeString = DateTimeFormatter.ofPattern("HH:mm").format(departureDateTime)
        val arrivalTimeString = DateTimeFormatter.ofPattern("HH:mm").format(arrivalDateTime)
        // Platforms come from where the first leg starts and where the last leg ends. Both must be
        // known for either platform template to be used.
        val departurePlatform = trip.firstLeg.origin.track
        val arrivalPlatform = trip.lastLeg.destination.track

        if (departurePlatform != null && arrivalPlatform != null) {
            // The train wording applies only when both the first and the last leg are trains. Any
            // other leg mix with known tracks uses the btm template.
            if (trip.firstLeg.isTrain && trip.lastLeg.isTrain) {
                append(
                    appContext.getString(
                        R.string.share_trip_details_train,
                        dateString,
                        departureTimeString,
                        departurePlatform,
                        arrivalTimeString,
                        arrivalPlatform,
                    ),
                )
            } else {
                append(
                    appContext.getString(
                        R.string.share_trip_details_btm,
                        dateString,
                        departureTimeString,
                        departurePlatform,
                        arrivalTimeString,
                        arrivalPlatform,
                    ),
                )
            }
        } else {
            // If either platform is unknown, both platforms are omitted and only date, departure
            // time and arrival time are filled in.
            append(
                appContext.getString(
                    R.string.share_trip_details_generic,
                    dateString,
                    departureTimeString,
                    arrivalTimeString,
                ),
            )
        }
    }

    private fun StringBuilder.appendShareLink(shareLink: String) {
        append(appContext.getString(R.string.share_trip_planner_link, shareLink))
    }

    private fun StringBuilder.appendPromotionText() {
        append(appContext.getString(R.string.share_download_app_with_url))
    }
}
