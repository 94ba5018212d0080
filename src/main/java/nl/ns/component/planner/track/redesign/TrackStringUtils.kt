/*
 * Builds platform texts from string resources: spoken descriptions for accessibility and short
 * visible labels. Both getTrackContentDescription overloads pick their resource through
 * getTrackDescriptionRes. The composable overload resolves it with stringResource and wraps a
 * known track in an arrival or departure sentence. The Context overload, used by PlatformIcon,
 * resolves it with getString and takes the changed flag from whether an actual platform exists.
 */
@file:JvmName("TrackStringUtils")

package nl.ns.component.planner.track.redesign

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.isTrainType
import nl.ns.lib.tripdetails.domain.model.modality.card.Platform

@Composable
fun getTrackContentDescription(
    track: String?,
    isTrainTrack: Boolean,
    isChangedTrack: Boolean,
    isArrival: Boolean
): String {
    val trackStringRes = getTrackDescriptionRes(track, isTrainTrack, isChangedTrack)
    var trackDescription: String
    // Only a non-null track is inserted into the text and placed inside the arrival or departure
    // wrapper.
    if (track != null) {
        trackDescription = stringResource(trackStringRes, track).format(track)
        val format =
            if (isArrival) {
                LegacyR.string.departure_content_description_track_arrival_format
            } else {
                LegacyR.string.departure_content_description_track_departure_format
            }
        trackDescription = stringResource(format, trackDescription)
    } else {
        // Without a track, only the bare unknown-platform description is used, with no format
        // argument.
        trackDescription = stringResource(trackStringRes)
    }
    return trackDescription
}

fun getTrackContentDescription(
    context: Context,
    platform: Platform?,
    type: TravelType
): String? {
    if (platform == null) {
        return null
    }
    // The changed flag below is true only when an actual platform is present. When both actual and
    // planned are null, the unknown-platform resource is chosen.
    val actual = platform.actual ?: platform.planned
    val trackStringRes =
        getTrackDescriptionRes(
            actual,
            type.isTrainType(),
            platform.actual != null
        )
    return context.getString(trackStringRes, actual)
}

/**
 * Missing tracks are checked first, then changed tracks, then train versus other. For example,
 * track "5" that is changed but not a train track gives
 * travel_planner_platform_changed_description.
 */
private fun getTrackDescriptionRes(
    track: String?,
    isTrainTrack: Boolean,
    isChangedTrack: Boolean
): Int = when {
    track.isNullOrEmpty() && isTrainTrack -> R.string.travel_planner_train_platform_unknown_description
    track.isNullOrEmpty() -> R.string.travel_planner_platform_unknown_description
    isChangedTrack && isTrainTrack -> R.string.travel_planner_train_platform_changed_description
    isChangedTrack -> R.string.travel_planner_platform_changed_description
    isTrainTrack -> R.string.travel_planner_train_platform_description
    else -> R.string.travel_planner_platform_description
}

fun getTrackString(
    context: Context,
    node: TripNode,
    product: Product?
): String? {
    // Returns null when the node has no track. A train product gets the train platform label, and
    // a null or non-train product gets the generic one.
    return node.track?.let { track ->
        product
            ?.takeIf { it.isTrain }
            ?.let { context.getString(R.string.travel_planner_train_platform, track) } ?: context.getString(
            R.string.travel_planner_platform,
            track
        )
    }
}
