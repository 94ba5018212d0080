/*
 * Draws the disruptions overview screen from the view model's state, crossfading between a
 * centered loader, an error message and the disruption list whenever the state changes. Clicks on
 * a list item go to the supplied interaction.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.overview.ui.DisruptionsOverviewViewModel
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

@Composable
fun OverviewView(
    modifier: Modifier = Modifier,
    state: DisruptionsOverviewViewModel.State,
    interaction: DisruptionsOverviewInteraction
) {
    // The content lambda reads `it`, the state this crossfade layer shows, not the outer `state`,
    // so the outgoing layer keeps drawing its old state while it fades.
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "overviewViewCrossFade"
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            when (it) {
                is DisruptionsOverviewViewModel.State.Loading -> {
                    // A Loading state that is refreshing draws nothing here, so the box stays
                    // empty.
                    if (!it.isRefreshing) {
                        NesLoader(modifier = Modifier.align(Alignment.Center))
                    }
                }
                is DisruptionsOverviewViewModel.State.Error -> {
                    // Every error gets the same general title, placed at the top center with 16dp
                    // padding.
                    DisruptionsErrorView(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(16.dp),
                        title = stringResource(R.string.disruptions_error_title_general)
                    )
                }
                is DisruptionsOverviewViewModel.State.Success -> {
                    DisruptionsOverview(
                        disruptions = it.disruptionItems,
                        modifier = Modifier.fillMaxSize(),
                        onDisruptionItemClick = { item -> interaction.onDisruptionClicked(item) }
                    )
                }
            }
        }
    }
}
