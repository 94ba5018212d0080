/*
 * Builds the screen-reader text for a trip row from an optional arrival leg, an optional departure
 * leg and lines of extra information. The plain function takes a Context so tests can call it, and
 * the composable wrapper reads the Context from LocalContext and delegates to it. The text is
 * built in a fixed order: the arrival sentence, then the departure sentence, then the extra
 * information, unless a leg is marked cancelled.
 */
package nl.ns.feature.planner.trip.rows

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.planner.track.getTrackContentDescriptionString
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.framework.localization.content.legacy.R
import org.jetbrains.annotations.VisibleForTesting

internal object TripRowAccessibility {

    /**
     * Times are shown as 24-hour hours and minutes, e.g. 11:45, and a null time falls back to the
     * localized unknown string.
     */
    private fun formatTime(context: Context, time: ZonedDateTime?) =
        time?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: context.getString(R.string.unknown)

    @VisibleForTesting
    internal fun getContentDescription(
        context: Context,
        arrivalLeg: Leg? = null,
        departureLeg: Leg? = null,
        additionalInformation: List<String> = emptyList(),
    ) = buildString {
        // If either leg has an override color, the whole description is the cancelled text alone,
        // and times, stations, tracks and extra information are all left out.
        if ((arrivalLeg?.hasOverrideColor == true) || (departureLeg?.hasOverrideColor == true)) {
            append(context.getString(nl.ns.feature.planner.trip.R.string.trip_row_leg_cancelled_content_description))
        } else {
            if (arrivalLeg != null) {
                // {0} is the arrival time on e.g. "11:45"
                // {1} is an arrival station  e.g. "Amsterdam centraal"
                append(
                    context.getString(
                        nl.ns.feature.planner.trip.R.string.trip_row_arrival_content_description,
                        formatTime(context, arrivalLeg.destination.dateTime),
                        arrivalLeg.destination.name ?: "",
                    ),
                )
                // When track text exists, it follows the arrival sentence after a space, and the
                // sentence ends with a period in both branches.
                val trackContentDescriptionString = getTrackContentDescriptionString(
                    context = context,
                    originDestination = arrivalLeg.destination,
                    product = arrivalLeg.product,
                )
                if (trackContentDescriptionString != null) {
                    append(" ")

                    append(trackContentDescriptionString)

                    append(".")
                } else {
                    append(".")
                }
            }
            // A space is added before the departure sentence to separate it from the arrival
            // sentence, so with no arrival leg the description starts with a space.
            if (departureLeg != null) {
                // {0} is the departure time on e.g. "11:45"
                // {1} is a departure station  e.g. "Amsterdam centraal"
                append(" ")
                append(
                    context.getString(
                        nl.ns.feature.planner.trip.R.string.trip_row_departure_content_description,
                        formatTime(context, departureLeg.origin.dateTime),
                        departureLeg.origin.name ?: "",
                    ),
                )

                val trackContentDescriptionString = getTrackContentDescriptionString(
                    context = context,
                    originDestination = departureLeg.origin,
                    product = departureLeg.product,
                )

                if (trackContentDescriptionString != null) {
                    append(" ")

                    append(trackContentDescriptionString)

                    append(".")
                } else {
                    append(".")
                }
            }

            // The extra-information heading is written once, before the first item, so ["A", "B"]
            // gives " <heading> A. B." and an empty list adds nothing.
            additionalInformation.forEachIndexed { index, information ->
                if (index == 0) {
                    append(" ")
                    append(
                        context.getString(nl.ns.feature.planner.trip.R.string.trip_row_extra_information_content_description),
                    )
                }
                append(" ")
                append(information)
                append(".")
            }
        }
    }

    @Composable
    internal fun getContentDescriptionComposable(
        arrivalLeg: Leg? = null,
        departureLeg: Leg? = null,
        additionalInformation: List<String> = emptyList(),
    ): String = getContentDescription(LocalContext.current, arrivalLeg, departureLeg, additionalInformation)
}
