/*
 * Renders UnlockingInfoForRideScreen with NoOpUnlockingInfoForRideScreenInteraction as its
 * interactions, and the screen gets no other arguments.
 */
package nl.ns.feature.sharedmodality.information

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
private class UnlockingInfoPreviewLambda {

    @Composable
    operator fun invoke() {
        UnlockingInfoForRideScreen(
            interactions = NoOpUnlockingInfoForRideScreenInteraction
        )
    }

    companion object {
        val instance = UnlockingInfoPreviewLambda()
    }
}
