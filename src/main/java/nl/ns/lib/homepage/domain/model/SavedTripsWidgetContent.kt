/*
 * Models the states of a saved-trips widget as a closed set: a promotional prompt, loaded trip
 * content, a default state or an error. Callers can match every case with an exhaustive when. Most
 * trip fields are plain strings, nullable where a value may be absent.
 */
package nl.ns.lib.homepage.domain.model

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import nl.ns.framework.json.serialization.kotlinx.ZonedDateTimeSerializer

@Serializable
sealed class SavedTripsWidgetContent {
    @Serializable
    data class Promotional(
        val title: String,
        val message: String,
        val headerTitle: String,
        val headerButton: String,
    ) : SavedTripsWidgetContent()

    @Serializable
    data class Content(
        val tripDate: String,
        val lastUpdated: String,
        @Serializable(with = ZonedDateTimeSerializer::class)
        val lastUpdatedDateTime: ZonedDateTime,
        val departureStation: String?,
        val arrivalStation: String?,
        val departureTime: String,
        val arrivalTime: String,
        val departureDelay: String?,
        val arrivalDelay: String?,
        val isCancelled: Boolean,
        val ctxRecon: String,
        val departureTrack: String?,
        val arrivalTrack: String?,
        val changedDepartureTrackName: String?,
        val changedArrivalTrackName: String?,
        val headerTitle: String,
        val headerButton: String,
        val guidanceMessage: String?,
        val disruptionMessage: String?,
        val disruptionType: SavedTripsDisruptionType?,
    ) : SavedTripsWidgetContent()

    /**
     * Content holds this as nullable, so null means no disruption type was given.
     */
    @Serializable
    enum class SavedTripsDisruptionType {
        DISRUPTION, MAINTENANCE
    }

    data object Default : SavedTripsWidgetContent()

    /**
     * cachedContent defaults to null, so an Error can hold just a message or also an earlier
     * Content.
     */
    data class Error(
        val message: String,
        val cachedContent: Content? = null,
    ) : SavedTripsWidgetContent()
}
