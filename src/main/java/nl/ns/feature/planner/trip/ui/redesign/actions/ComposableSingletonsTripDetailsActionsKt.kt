/*
 * Holds four fixed composable lambdas that each render TripDetailsActionsContent with the shared
 * test trip model and dummyInteraction. They differ only in whether the content is treated as
 * online and in which notification preferences the trip model carries. Each lambda calls
 * rememberScrollState itself, so every rendering keeps its own scroll position.
 */
package nl.ns.feature.planner.trip.ui.redesign.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.feature.planner.trip.ui.redesign.dummyInteraction
import nl.ns.lib.registerjourney.domain.model.TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED

object ComposableSingletonsTripDetailsActionsKt {
    /**
     * Baseline case: the test trip model is left unchanged and the content is offline.
     */
    internal val `lambda$1453612114`: @Composable () -> Unit = {
        TripDetailsActionsContent(
            tripUiModel = TEST_TRIP_UI_MODEL,
            tripDetailsUiInteraction = dummyInteraction,
            isOnline = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * Online case where every notification preference is off except delay, built by copying the
     * all-disabled preset.
     */
    internal val `lambda$-543125710`: @Composable () -> Unit = {
        TripDetailsActionsContent(
            tripUiModel =
                TEST_TRIP_UI_MODEL.copy(
                    notificationPreferences = TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED.copy(delay = true),
                ),
            tripDetailsUiInteraction = dummyInteraction,
            isOnline = true,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * Every notification preference is disabled while offline; the next lambda repeats this model
     * online.
     */
    internal val `lambda$152318219`: @Composable () -> Unit = {
        TripDetailsActionsContent(
            tripUiModel =
                TEST_TRIP_UI_MODEL.copy(
                    notificationPreferences = TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED,
                ),
            tripDetailsUiInteraction = dummyInteraction,
            isOnline = false,
            scrollState = rememberScrollState(),
        )
    }

    /**
     * Same all-disabled preferences as the previous lambda but online, so the two connection
     * states can be compared.
     */
    internal val `lambda$-1893039987`: @Composable () -> Unit = {
        TripDetailsActionsContent(
            tripUiModel =
                TEST_TRIP_UI_MODEL.copy(
                    notificationPreferences = TEST_NOTIFICATION_PREFERENCES_ALL_DISABLED,
                ),
            tripDetailsUiInteraction = dummyInteraction,
            isOnline = true,
            scrollState = rememberScrollState(),
        )
    }
}
