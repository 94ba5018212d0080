/*
 * Lays out a train route section as a column, with the complete-route button above the stops list.
 * The private variant shows the same pair under the app theme, with the button wired to a no-op
 * handler.
 */
package nl.ns.feature.train.details.views.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import nl.ns.nessie.theme.NesTheme

@Suppress("UNUSED")
@Composable
fun TrainRouteView(onShowMoreClicked: () -> Unit) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // The click callback is passed straight through, so this view keeps no state of its own.
        ShowCompleteRouteButton(onShowMoreClicked)
        TrainDetailsStopsView()
    }
}

@Composable
private fun DefaultTrainRouteView() {
    NesTheme {
        ShowCompleteRouteButton {}
        TrainDetailsStopsView()
    }
}

@Composable
private fun TrainDetailsStopsView() {
}
