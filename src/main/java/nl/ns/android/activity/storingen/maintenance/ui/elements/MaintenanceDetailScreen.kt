/*
 * Shows the maintenance detail screen for one view-model state, fading between a centred loader,
 * an error view and the detail view as that state changes. The caller supplies the state and a
 * MaintenanceDetailInteraction, which is passed on unchanged to the detail view only in the
 * success case; the loading and error branches wire up no callbacks.
 */
package nl.ns.android.activity.storingen.maintenance.ui.elements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.maintenance.ui.MaintenanceDetailViewModel
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

@Composable
fun MaintenanceDetailScreen(
    modifier: Modifier = Modifier,
    state: MaintenanceDetailViewModel.State,
    interaction: MaintenanceDetailInteraction
) {
    // Crossfade animates whenever targetState changes. It is sized by its own fillMaxSize
    // modifier, while the caller's modifier is applied to the inner Box.
    Crossfade(
        targetState = state,
        modifier = Modifier.fillMaxSize(),
        label = "maintenanceDetailScreenCrossFade"
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Branches on it, the state Crossfade hands to this content slot, rather than on
            // state, so the outgoing content keeps drawing its old state while the fade runs.
            when (it) {
                is MaintenanceDetailViewModel.State.Loading ->
                    NesLoader(
                        modifier = Modifier.align(Alignment.Center)
                    )

                is MaintenanceDetailViewModel.State.Error ->
                    DisruptionsErrorView(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopCenter),
                        title = stringResource(id = R.string.disruptions_error_title_maintenance),
                    )

                is MaintenanceDetailViewModel.State.Success ->
                    MaintenanceDetailView(
                        maintenanceDetailItem = it.maintenanceDetailItem,
                        feedbackEnabled = it.showFeedbackButton,
                        plannerButtonTop = it.showTravelPlannerButtonAtTop,
                        interaction = interaction
                    )
            }
        }
    }
}
