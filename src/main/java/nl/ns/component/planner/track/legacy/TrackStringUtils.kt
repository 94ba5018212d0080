/*
 * Builds platform ("track") labels and accessibility descriptions for trip nodes. A private
 * selector maps three facts to one of six string resources: whether the track is known, whether it
 * changed, and whether it is a train platform. The Context-based and Compose description functions
 * both go through that selector. The Compose version also wraps its result in an arrival or
 * departure phrase. `getTrackString` builds the visible label and returns null when the node has
 * no track.
 */
@file:JvmName("TrackStringUtils")

package nl.ns.component.planner.track.legacy

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripNode

/**
 * Checks run in priority order: an unknown track beats a changed one, and a changed track beats a
 * plain one, with the train variant chosen within each. For example, a null track on a train gives
 * the train-unknown string, and a changed "5" that is not on a train gives the platform-changed
 * string.
 */
private fun getTrackDescriptionRes(
    track: String?,
    isTrainTrack: Boolean,
    isChangedTrack: Boolean
): Int = if (track.isNullOrEmpty() && isTrainTrack) {
    R.string.travel_planner_train_platform_unknown_description
} else if (track.isNullOrEmpty()) {
    R.string.travel_planner_platform_unknown_description
} else if (isChangedTrack && isTrainTrack) {
    R.string.travel_planner_train_platform_changed_description
} else if (isChangedTrack) {
    R.string.travel_planner_platform_changed_description
} else if (isTrainTrack) {
    R.string.travel_planner_train_platform_description
} else {
    R.string.travel_planner_platform_description
}

/**
 * Returns null when there is no product or when the product is not public transit. A track counts
 * as changed whenever it differs from the planned track.
 */
fun getTrackContentDescription(context: Context, node: TripNode, product: Product?): String? =
    if (product != null && product.isPublicTransit) {
        val track = node.track.orEmpty()
        val stringId =
            getTrackDescriptionRes(track, product.isTrain, node.track != node.plannedTrack)
        // An empty track selects an unknown-track resource, which is fetched without a format
        // argument.
        if (track.isNotEmpty()) context.getString(stringId, track) else context.getString(stringId)
    } else {
        null
    }

fun getTrackString(context: Context, node: TripNode, product: Product?): String? {
    val track = node.track ?: return null
    return if (product?.isTrain == true) {
        context.getString(R.string.travel_planner_train_platform, track)
    } else {
        context.getString(R.string.travel_planner_platform, track)
    }
}

@Composable
fun getTrackContentDescription(
    track: String?,
    isTrainTrack: Boolean,
    isChangedTrack: Boolean,
    isArrival: Boolean
): String {
    val stringResId = getTrackDescriptionRes(track, isTrainTrack, isChangedTrack)
    // An empty but non-null track also takes this branch, even though the selector has picked an
    // unknown-track resource for it.
    return if (track != null) {
        val trackStringResourceId = if (isArrival) {
            nl.ns.framework.localization.content.legacy.R.string.departure_content_description_track_arrival_format
        } else {
            nl.ns.framework.localization.content.legacy.R.string.departure_content_description_track_departure_format
        }
        val trackString = stringResource(id = stringResId, track)
        // The track description is inserted into the arrival or departure format, depending on
        // `isArrival`.
        stringResource(trackStringResourceId, trackString.format(track))
    } else {
        stringResource(stringResId)
    }
}
