/*
 * Defines ready-made preview lambdas that render TripDetailsActionsContent in fixed states with
 * do-nothing callbacks. Every preview uses the card preview modifier, hides the delay indicator
 * and creates its own scroll state inside composition via rememberScrollState. The previews differ
 * only in the disruption, narrow-layout and remove-trip flags. Because the values are composable
 * lambdas, they can only be invoked from within a composition, such as a preview host.
 */
package nl.ns.feature.planner.trip.ui.legacy.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.ui.legacy.card.tripDetailsCardPreview

@Suppress("ktlint") // Class and property names
object ComposableSingletonsTripDetailsActions {
    /**
     * This is the disruption state in the wide layout with no remove option.
     */
    val disruptionActionsPreview: @Composable () -> Unit = {
        TripDetailsActionsContent(
            modifier = Modifier.tripDetailsCardPreview(),
            isDisruption = true,
            isNarrow = false,
            showRemoveTripOption = false,
            onSubscribe = { },
            onRemoveTrip = { },
            onPlanArrivalActivity = { },
            onAddTicket = { },
            onCancelTrip = { _ -> },
            onTrackRide = { },
            showDelayIndicator = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * Same as the wide disruption preview except for isNarrow, for comparing the narrow layout.
     */
    val narrowDisruptionActionsPreview: @Composable () -> Unit = {
        TripDetailsActionsContent(
            modifier = Modifier.tripDetailsCardPreview(),
            isDisruption = true,
            isNarrow = true,
            showRemoveTripOption = false,
            onSubscribe = { },
            onRemoveTrip = { },
            onPlanArrivalActivity = { },
            onAddTicket = { },
            onCancelTrip = { _ -> },
            onTrackRide = { },
            showDelayIndicator = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * This is the baseline with no disruption, the wide layout and no remove option.
     */
    val regularActionsPreview: @Composable () -> Unit = {
        TripDetailsActionsContent(
            modifier = Modifier.tripDetailsCardPreview(),
            isDisruption = false,
            isNarrow = false,
            showRemoveTripOption = false,
            onSubscribe = { },
            onRemoveTrip = { },
            onPlanArrivalActivity = { },
            onAddTicket = { },
            onCancelTrip = { _ -> },
            onTrackRide = { },
            showDelayIndicator = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * This is the only preview that sets showRemoveTripOption, so it is the one that shows the
     * remove-trip action.
     */
    val removableTripActionsPreview: @Composable () -> Unit = {
        TripDetailsActionsContent(
            modifier = Modifier.tripDetailsCardPreview(),
            isDisruption = false,
            isNarrow = false,
            showRemoveTripOption = true,
            onSubscribe = { },
            onRemoveTrip = { },
            onPlanArrivalActivity = { },
            onAddTicket = { },
            onCancelTrip = { _ -> },
            onTrackRide = { },
            showDelayIndicator = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * Its arguments are identical to those of disruptionActionsPreview, so it renders the same
     * state.
     */
    val secondDisruptionActionsPreview: @Composable () -> Unit = {
        TripDetailsActionsContent(
            modifier = Modifier.tripDetailsCardPreview(),
            isDisruption = true,
            isNarrow = false,
            showRemoveTripOption = false,
            onSubscribe = { },
            onRemoveTrip = { },
            onPlanArrivalActivity = { },
            onAddTicket = { },
            onCancelTrip = { _ -> },
            onTrackRide = { },
            showDelayIndicator = false,
            scrollState = rememberScrollState(),
        )
    }
}
