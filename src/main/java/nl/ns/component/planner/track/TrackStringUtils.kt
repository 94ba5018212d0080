/*
 * Builds the visible and spoken platform texts for trip nodes, naming the Java class
 * TrackStringUtils. getTrackString returns display text with train-specific wording for trains.
 * Both content-description functions take a resource from getTrackDescriptionRes, which picks
 * unknown, changed or plain wording, each in a train and a generic form. The composable variant
 * also wraps the text in an arrival or departure format.
 */
@file:JvmName("TrackStringUtils")

package nl.ns.component.planner.track

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR

fun Context.getTrackString(node: TripNode, product: Product?): String? {
    // A node without a track yields null rather than an empty label.
    val track = node.track ?: return null
    // A null product gets the generic platform wording.
    return if (product != null && product.isTrain) {
        getString(R.string.travel_planner_train_platform, track)
    } else {
        getString(R.string.travel_planner_platform, track)
    }
}

fun Context.getTrackContentDescription(node: TripNode, product: Product?): String? {
    // A null or non-public-transit product gives null, so PlatformIcon falls back to the raw
    // track.
    return if (product != null && product.isPublicTransit) {
        // A missing track becomes "" so getTrackDescriptionRes picks an unknown wording, which is
        // fetched without an argument below.
        val track = node.track ?: ""
        val isTrainTrack = product.isTrain
        // Also true when plannedTrack is null but a track is present.
        val isChangedTrack = node.track != node.plannedTrack
        val resId = getTrackDescriptionRes(track, isTrainTrack, isChangedTrack)

        if (track.isNotEmpty()) {
            getString(resId, track)
        } else {
            getString(resId)
        }
    } else {
        null
    }
}

@Composable
fun getTrackContentDescription(
    track: String?,
    isTrainTrack: Boolean,
    isChangedTrack: Boolean,
    isArrival: Boolean,
): String {
    val resId = getTrackDescriptionRes(track, isTrainTrack, isChangedTrack)
    // A null track returns the unknown wording without the arrival or departure wrapper.
    return if (track != null) {
        stringResource(
            if (isArrival) {
                LegacyR.string.departure_content_description_track_arrival_format
            } else {
                LegacyR.string.departure_content_description_track_departure_format
            },
            stringResource(resId, track).format(track),
        )
    } else {
        stringResource(resId)
    }
}

@StringRes
private fun getTrackDescriptionRes(track: String?, isTrainTrack: Boolean, isChangedTrack: Boolean): Int {
    // Missing tracks are tested first, so the changed branches only ever see a real track.
    // Example: track "5", changed, train gives train_platform_changed_description.
    return when {
        track.isNullOrEmpty() && isTrainTrack -> R.string.travel_planner_train_platform_unknown_description
        track.isNullOrEmpty() -> R.string.travel_planner_platform_unknown_description
        isChangedTrack && isTrainTrack -> R.string.travel_planner_train_platform_changed_description
        isChangedTrack -> R.string.travel_planner_platform_changed_description
        isTrainTrack -> R.string.travel_planner_train_platform_description
        else -> R.string.travel_planner_platform_description
    }
}
