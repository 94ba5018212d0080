/*
 * Renders LockingInfoForStoppingRideScreen with NoOpLockingInfoForStoppingRideScreenInteraction as
 * its interactions, and passes no view model or state.
 */
package nl.ns.feature.sharedmodality.information

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
private class LockingInfoPreviewLambda {

    @Composable
    operator fun invoke() {
        LockingInfoForStoppingRideScreen(
            interactions = NoOpLockingInfoForStoppingRideScreenInteraction
        )
    }

    companion object {
        val instance = LockingInfoPreviewLambda()
    }
}
