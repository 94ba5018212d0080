/*
 * Renders the maintenance detail page by switching on the view model's state, showing a centered
 * loader, an error view or the detail content. The whole state is the crossfade target, so a
 * change of state animates between these branches. The caller's modifier sizes the box inside each
 * frame, while the crossfade itself always fills the available space. The interaction object is
 * passed through untouched to the detail view.
 */
package nl.ns.feature.disruptions.maintenance.elements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.maintenance.MaintenanceDetailViewModel
import nl.ns.feature.disruptions.overview.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

@Composable
internal fun MaintenanceDetailScreen(
    modifier: Modifier = Modifier,
    state: MaintenanceDetailViewModel.State,
    interaction: MaintenanceDetailInteraction,
) {
    // Any new state that is not equal to the current one starts a fade. The lambda reads its own
    // targetState rather than the outer state, so the outgoing frame keeps showing the old content
    // while it fades.
    Crossfade(
        targetState = state,
        modifier = Modifier.fillMaxSize(),
        label = "maintenanceDetailScreenCrossFade"
    ) { targetState ->
        modifier.fillMaxSize().let { boxModifier ->
            Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
                when (targetState) {
                    is MaintenanceDetailViewModel.State.Loading -> {
                        NesLoader(modifier = Modifier.align(Alignment.Center))
                    }
                    is MaintenanceDetailViewModel.State.Error -> {
                        DisruptionsErrorView(
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.TopCenter),
                            title = stringResource(R.string.disruptions_error_title_maintenance),
                        )
                    }
                    is MaintenanceDetailViewModel.State.Success -> {
                        MaintenanceDetailView(
                            maintenanceDetailItem = targetState.maintenanceDetailItem,
                            isFeedbackEnabled = targetState.showFeedbackButton,
                            showFaq = targetState.showFrequentlyAskedQuestions,
                            isFaqExpanded = false,
                            interaction = interaction
                        )
                    }
                }
            }
        }
    }
}
