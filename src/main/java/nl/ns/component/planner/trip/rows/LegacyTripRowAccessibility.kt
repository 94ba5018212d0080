/*
 * Builds the spoken accessibility text for a trip row from an optional arrival leg, an optional
 * departure leg and extra notes, using localized string templates. The arrival part comes first,
 * then the departure part, then the notes, joined by single spaces, and the whole result is
 * trimmed. If either leg has hasOverrideColor set, all other input is ignored and only the
 * canceled-item string is returned. The composable wrapper only supplies the Context from
 * LocalContext, so it must be called during composition.
 */
package nl.ns.component.planner.trip.rows

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.component.planner.track.legacy.getTrackContentDescription
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.core.travelplanner.domain.model.Leg

import org.jetbrains.annotations.VisibleForTesting

internal object LegacyTripRowAccessibility {

    @VisibleForTesting
    internal fun getTripLegContentDescription(
        context: Context,
        arrivalLeg: Leg? = null,
        departureLeg: Leg? = null,
        additionalInformation: List<String> = emptyList(),
    ): String {
        // This check runs before anything is built, so a flagged leg yields only the canceled text
        // even when the other leg or notes are present.
        if (arrivalLeg?.hasOverrideColor == true || departureLeg?.hasOverrideColor == true) {
            return context.getString(R.string.travel_planner_trips_list_item_canceled_description)
        }
        val builder = StringBuilder()

        if (arrivalLeg != null) {
            val time = formatTime(context, arrivalLeg.destination.dateTime)
            // A null name becomes an empty string, and surrounding whitespace is removed, so "
            // Utrecht " is read as "Utrecht".
            val name = (arrivalLeg.destination.name ?: "").trim()
            val trimmedTrack = getTrackContentDescription(
                context,
                arrivalLeg.destination,
                arrivalLeg.product,
            )
            // An empty track text counts as no track, which selects the two-argument template
            // instead of the three-argument one.
            val trackDescription =
                if (!trimmedTrack.isNullOrEmpty()) {
                    context.getString(
                        R.string.travel_planner_trips_list_item_arrival_with_track_description,
                        time,
                        name,
                        trimmedTrack,
                    )
                } else {
                    context.getString(R.string.travel_planner_trips_list_item_arrival_description, time, name)
                }
            builder.append(trackDescription)
        }

        if (departureLeg != null) {
            val time = formatTime(context, departureLeg.origin.dateTime)
            val name = (departureLeg.origin.name ?: "").trim()
            val trimmedTrack = getTrackContentDescription(
                context,
                departureLeg.origin,
                departureLeg.product,
            )
            val trackDescription =
                if (!trimmedTrack.isNullOrEmpty()) {
                    context.getString(
                        R.string.travel_planner_trips_list_item_departure_with_track_description,
                        time,
                        name,
                        trimmedTrack,
                    )
                } else {
                    context.getString(R.string.travel_planner_trips_list_item_departure_description, time, name)
                }
            // The leading space is always added; when there is no arrival part, the final trim
            // removes it.
            builder.append(" ").append(trackDescription)
        }

        // The header string is added once, before the first note, and every note ends with a
        // period: notes ["A", "B"] give " <header> A. B.".
        additionalInformation.forEachIndexed { i, information ->
            if (i == 0) {
                builder.append(" ").append(context.getString(R.string.travel_planner_trips_list_item_additional_information_description))
            }
            builder.append(" ").append(information).append(".")
        }

        return builder.toString().trim()
    }

    /**
     * Formats as 24-hour time in the value's own zone, so 14:05 is read as "14:05"; a missing time
     * is read as the localized unknown string.
     */
    private fun formatTime(context: Context, time: ZonedDateTime?): String =
        if (time != null) time.format(DateTimeFormatter.ofPattern("HH:mm")) else context.getString(LegacyR.string.unknown)

    @Composable
    internal fun getTripLegContentDescriptionComposable(
        arrivalLeg: Leg? = null,
        departureLeg: Leg? = null,
        additionalInformation: List<String> = emptyList(),
    ) = getTripLegContentDescription(LocalContext.current, arrivalLeg, departureLeg, additionalInformation)
}
