package nl.ns.feature.planner.home.components.widget.card.train.model

import android.graphics.drawable.Drawable
import android.location.Location

/**
 * One location update of a detected train: the position for the map, with the speed and
 * direction texts and the direction arrow shown beside it.
 */
data class TrainDetectionLocationModel(
    val location: Location,
    val speedText: String,
    val bearingText: String,
    val arrowDrawable: Drawable?,
)
