/*
 * Shows a disruption's details as a map with a bottom sheet over it. DisruptionDetailScreen passes
 * the nullable view-model state to the sheet and the nullable map state to the map.
 * DisruptionDetail crossfades between a loader, an error view and the success view, depending on
 * which State subtype it receives. User actions go back through the DisruptionDetailInteraction
 * handed to the success view. Previews use an interaction whose handlers do nothing.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.disruption.DisruptionDetailViewModel
import nl.ns.feature.disruptions.map.compose.DetailMap
import nl.ns.feature.disruptions.map.compose.SheetWithContent
import nl.ns.feature.disruptions.map.compose.data.DetailMapState
import nl.ns.feature.disruptions.overview.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun DisruptionDetailScreen(
    modifier: Modifier = Modifier,
    state: DisruptionDetailViewModel.State?,
    mapState: DetailMapState?,
    interaction: DisruptionDetailInteraction,
) {
    // Both slots are passed as lambdas, so the sheet and map content are built inside the receiver
    // scopes that SheetWithContent provides.
    SheetWithContent(
        modifier = modifier,
        peekFraction = 0.666F,
        sheetContent = { buildSheetContent(state, interaction) },
        content = { buildMapContent(mapState) },
    )
}

@Composable
@PreviewDayNight
fun DisruptionDetailScreenPreview() {
    NesTheme {
        DisruptionDetailScreen(
            state = null,
            mapState = null,
            interaction = interaction,
        )
    }
}

/**
 * When state is null the let returns null and nothing is emitted, so the sheet stays empty until a
 * first state exists; the preview passes null and shows exactly this.
 */
@Composable
private fun ColumnScope.buildSheetContent(
    state: DisruptionDetailViewModel.State?,
    interaction: DisruptionDetailInteraction,
) = state?.let {
    DisruptionDetail(
        modifier = Modifier.fillMaxSize(),
        state = it,
        interaction = interaction,
    )
}

/**
 * mapState is forwarded unchanged, including null.
 */
@Composable
private fun BoxScope.buildMapContent(
    mapState: DetailMapState?,
) = DetailMap(state = mapState)

@Composable
internal fun DisruptionDetail(
    modifier: Modifier = Modifier,
    state: DisruptionDetailViewModel.State,
    interaction: DisruptionDetailInteraction,
) {
    // A fade runs whenever targetState changes, so it also runs between two different Success
    // values, not only between subtypes.
    Crossfade(
        modifier = modifier.fillMaxSize(),
        targetState = state,
        label = "disruptionDetailCrossFade",
    ) { targetState ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Branches read targetState rather than state, so during a fade the outgoing layer
            // keeps drawing the state it was created for.
            when (targetState) {
                is DisruptionDetailViewModel.State.Loading -> {
                    NesLoader(
                        modifier = Modifier
                            .align(Alignment.Center),
                    )
                }

                is DisruptionDetailViewModel.State.Error -> {
                    // Unlike the centred loader, the error view sits at the top with 16dp padding.
                    DisruptionsErrorView(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopCenter),
                        title = stringResource(R.string.disruptions_error_title_disruption),
                    )
                }

                is DisruptionDetailViewModel.State.Success -> {
                    DisruptionDetailView(
                        disruptionDetailItem = targetState.disruptionDetailItem,
                        notifyMeChecked = targetState.isSubscribed,
                        feedbackEnabled = targetState.showFeedbackButton,
                        interaction = interaction,
                    )
                }
            }
        }
    }
}

// Interaction that ignores all events, used for previews
private val noOpInteraction = object : DisruptionDetailInteraction {
    override fun onNotifyMeToggleClicked(checked: Boolean) {}
    override fun onBackButtonClicked() {}
    override fun onTravelPlannerButtonClicked() {}
    override fun onFeedbackButtonClicked() {}
}

/**
 * Public accessor to the private no-op object, so the preview can pass an interaction whose clicks
 * have no effect.
 */
val interaction: DisruptionDetailInteraction
    get() = noOpInteraction
