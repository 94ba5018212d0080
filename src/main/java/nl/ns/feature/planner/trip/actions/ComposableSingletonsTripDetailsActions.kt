/*
 * Holds four reassignable composable lambdas in one singleton, and each lambda only calls its
 * matching preview composable, so every variant has one shared instance.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTripDetailsActions {
    /**
     * Being a var, this lambda can be swapped at runtime; the other three fields follow the same
     * pattern.
     */
    var saved: @Composable () -> Unit = {
        TripDetailsActionsSavedPreview()
    }

    var savedWithNotifications: @Composable () -> Unit = {
        TripDetailsActionsSavedWithNotificationsPreview()
    }

    var unsaved: @Composable () -> Unit = {
        TripDetailsActionsUnsavedPreview()
    }

    var moreExpanded: @Composable () -> Unit = {
        TripDetailsActionsMoreExpandedPreview()
    }
}
