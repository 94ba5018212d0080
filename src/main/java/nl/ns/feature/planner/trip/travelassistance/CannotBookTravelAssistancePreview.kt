/*
 * Holds one composable lambda that draws CannotBookTravelAssistance with the trip details card
 * preview modifier as its only argument.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.feature.planner.trip.ui.redesign.travelassistance.CannotBookTravelAssistance

internal object CannotBookTravelAssistancePreview {
    /**
     * As a val on an object, each read returns the same lambda.
     */
    val instance: @Composable () -> Unit = {
        CannotBookTravelAssistance(Modifier.tripDetailsCardPreview())
    }
}
