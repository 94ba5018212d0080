/*
 * Builds the accessibility text for a trip row from optional origin and destination entries. Each
 * entry is described with a departure or arrival template, chosen by its own location type. The
 * origin text comes first, and the destination text follows after one space. Track text comes from
 * the track helper for the given travel type, and the composable wrapper only adds the Context
 * from LocalContext.
 */
package nl.ns.component.planner.trip.rows

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.ns.component.planner.track.redesign.getTrackContentDescription
import nl.ns.framework.localization.content.R
import nl.ns.lib.tripdetails.domain.model.LocationType
import nl.ns.lib.tripdetails.domain.model.OriginDestination
import nl.ns.lib.tripdetails.domain.model.TravelType

import org.jetbrains.annotations.VisibleForTesting

internal object TripRowAccessibility {

    @VisibleForTesting
    internal fun getTripLegContentDescription(
        context: Context,
        origin: OriginDestination?,
        destination: OriginDestination?,
        type: TravelType,
    ): String =
        buildString {
            origin?.let { append(describeOriginDestination(it, type, context)) }

            // The space is added even when there is no origin; in that case the result starts with
            // a space, because nothing trims it.
            destination?.let { append(" ${describeOriginDestination(it, type, context)}") }
        }

    private fun describeOriginDestination(
        originDestinationInfo: OriginDestination,
        mode: TravelType,
        context: Context,
    ): String {
        val time = originDestinationInfo.time.time
        val stop = originDestinationInfo.title
        val trackInfo = getTrackContentDescription(context,  originDestinationInfo.platform, mode)

        // The template depends on the entry's own type, not on whether it was passed as origin or
        // destination, and on whether track text exists; an empty track text counts as none.
        val stringRes =
            if (!trackInfo.isNullOrEmpty()) {
                when (originDestinationInfo.type) {
                    LocationType.ORIGIN -> R.string.travel_planner_trips_list_item_departure_with_track_description
                    LocationType.DESTINATION -> R.string.travel_planner_trips_list_item_arrival_with_track_description
                }
            } else {
                when (originDestinationInfo.type) {
                    LocationType.ORIGIN -> R.string.travel_planner_trips_list_item_departure_description
                    LocationType.DESTINATION -> R.string.travel_planner_trips_list_item_arrival_description
                }
            }

        // The argument count must match the chosen template: three arguments with a track, two
        // without.
        return if (!trackInfo.isNullOrEmpty()) {
            context.getString(stringRes, time, stop, trackInfo)
        } else {
            context.getString(stringRes, time, stop)
        }
    }

    @Composable
    internal fun getTripLegContentDescriptionComposable(
        origin: OriginDestination? = null,
        destination: OriginDestination? = null,
        type: TravelType,
    ) = getTripLegContentDescription(LocalContext.current, origin, destination, type)
}
