/*
 * Renders the disruptions overview screen from the view model's state and crossfades whenever that
 * state changes. OverviewView wraps the state in a Crossfade and passes each state it shows to
 * OverviewContent. OverviewContent then shows a centred loader, an error message or the disruption
 * list. A click on a list item goes through handleDisruptionClick to the interaction's
 * onDisruptionClicked.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

@Composable
fun OverviewView(
    modifier: Modifier = Modifier,
    state: DisruptionsOverviewViewModel.State,
    interaction: DisruptionsOverviewInteraction
) =
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "overviewViewCrossFade"
    ) {
        // Passes the lambda's own state `it`, not the outer `state`, so the outgoing screen keeps
        // drawing its old state while it fades out.
        OverviewContent(interaction, it)
    }

@Composable
private fun OverviewContent(
    interaction: DisruptionsOverviewInteraction,
    state: DisruptionsOverviewViewModel.State,
) {
    // TopStart is only the default position: the loader and the error view override it with their
    // own align modifiers, and the list fills the whole box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (state) {
            // While refreshing, the loader is hidden
            is DisruptionsOverviewViewModel.State.Loading -> if (!state.isRefreshing) NesLoader(modifier = Modifier.align(Alignment.Center))

            is DisruptionsOverviewViewModel.State.Error -> DisruptionsErrorView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(16.dp),
                title = stringResource(id = R.string.disruptions_error_title_general)
            )

            is DisruptionsOverviewViewModel.State.Success -> DisruptionsOverview(
                disruptions = state.disruptionItems,
                onItemClick = { handleDisruptionClick(interaction, it) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Takes the item the list reports and forwards it unchanged, so the interaction sees the same
 * DisruptionItem object that was tapped.
 */
private fun handleDisruptionClick(
    interaction: DisruptionsOverviewInteraction,
    item: DisruptionItem,
) {
    interaction.onDisruptionClicked(item)
}
