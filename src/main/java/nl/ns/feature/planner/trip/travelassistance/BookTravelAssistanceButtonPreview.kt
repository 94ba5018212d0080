/*
 * Holds one composable lambda that draws BookTravelAssistanceButton with the trip details card
 * preview modifier as its only argument.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object BookTravelAssistanceButtonPreview {
    val instance: @Composable () -> Unit = {
        BookTravelAssistanceButton(
            Modifier.tripDetailsCardPreview(),
        )
    }
}
