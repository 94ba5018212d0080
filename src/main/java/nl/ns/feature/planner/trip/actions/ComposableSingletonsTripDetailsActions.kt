package nl.ns.feature.planner.trip.actions

import androidx.compose.runtime.Composable

/**
 * Holds one lambda per variant, so each content function is reached through a single shared
 * instance instead of a new lambda per call.
 */
internal object ComposableSingletonsTripDetailsActions {
    var lambda1: @Composable () -> Unit = {
        TripDetailsActionsSavedPreview()
    }

    var lambda2: @Composable () -> Unit = {
        TripDetailsActionsSavedWithNotificationsPreview()
    }

    var lambda3: @Composable () -> Unit = {
        TripDetailsActionsUnsavedPreview()
    }

    var lambda4: @Composable () -> Unit = {
        TripDetailsActionsMoreExpandedPreview()
    }
}
