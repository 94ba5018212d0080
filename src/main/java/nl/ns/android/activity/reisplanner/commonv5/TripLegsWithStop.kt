/*
 * Wraps TripLegs in a Box and passes every argument through unchanged.
 */
package nl.ns.android.activity.reisplanner.commonv5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.rows.TripLegs
import nl.ns.feature.planner.trip.rows.TripLegsInteractions

@Composable
fun TripLegsWithStop(trip: Trip, showTime: Boolean, showMore: Boolean, interactions: TripLegsInteractions) {
    // IntrinsicSize.Min fixes the Box height to its content's minimum intrinsic height, so
    // children that fill the height stretch to the tallest sibling.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        TripLegs(trip, showTime, showMore, interactions)
    }
}
