/*
 * Shows a disruption's details in a bottom sheet, with an optional map behind it.
 * DisruptionDetailScreen puts DisruptionDetail in the sheet, and DisruptionDetail crossfades
 * between a loader, an error view and the detail view, depending on the view model state. User
 * actions leave through a DisruptionDetailInteraction that is passed down unchanged to the detail
 * view.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.disruption.ui.DisruptionDetailViewModel
import nl.ns.android.activity.storingen.kaart.compose.DetailMap
import nl.ns.android.activity.storingen.kaart.compose.SheetWithContent
import nl.ns.android.activity.storingen.kaart.compose.data.DetailMapState
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.theme.NesTheme

// No-op interaction, used by the preview
val interaction: DisruptionDetailInteraction = object : DisruptionDetailInteraction {
    override fun onBackButtonClicked() = Unit
    override fun onFeedbackButtonClicked() = Unit
    override fun onNotifyMeToggleClicked(checked: Boolean) = Unit
    override fun onTravelPlannerButtonClicked() = Unit
}

@Composable
internal fun DisruptionDetail(
    modifier: Modifier = Modifier,
    state: DisruptionDetailViewModel.State,
    interaction: DisruptionDetailInteraction,
) {
    // Crossfade animates whenever targetState changes. The lambda's state parameter shadows the
    // outer one, so each fading layer draws the state it was given, not the newest one.
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "disruptionDetailCrossFade"
    ) { state ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Each branch places its content itself, centring the loader and top-centring the
            // error, which overrides the Box's TopStart default.
            when (state) {
                is DisruptionDetailViewModel.State.Loading -> {
                    NesLoader(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                is DisruptionDetailViewModel.State.Error -> {
                    // The error view gets only a fixed title string, so no details of the failure
                    // from the state reach the screen.
                    DisruptionsErrorView(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopCenter),
                        title = stringResource(R.string.disruptions_error_title_disruption)
                    )
                }

                is DisruptionDetailViewModel.State.Success -> {
                    // Only the Success branch receives the interaction, so the buttons and the
                    // notify-me toggle exist only once data has loaded.
                    DisruptionDetailView(
                        disruptionDetailItem = state.disruptionDetailItem,
                        isNotifyMeChecked = state.isSubscribed,
                        showFeedbackButton = state.showFeedbackButton,
                        interaction = interaction
                    )
                }
            }
        }
    }
}

@Composable
internal fun DisruptionDetailScreen(
    modifier: Modifier = Modifier,
    state: DisruptionDetailViewModel.State?,
    mapState: DetailMapState?,
    showMap: Boolean,
    interaction: DisruptionDetailInteraction,
) {
    // The sheet's halfExpanded flag is the inverse of showMap, with 0.666f passed as its fraction.
    // When showMap is false, the content lambda returns early and no map is composed. Otherwise
    // the map's semantics are cleared and marked invisibleToUser, which keeps it out of screen
    // reader traversal.
    SheetWithContent(
        modifier = modifier
            .background(NesColor.Gray100),
        halfExpanded = !showMap,
        halfExpandedFraction = 0.666f,
        sheetContent = {
            if (state != null) {
                // A null state leaves the sheet empty, whereas Loading shows a spinner.
                DisruptionDetail(Modifier.fillMaxSize(), state, interaction)
            }
        },
        content = {
            if (!showMap) return@SheetWithContent
            DetailMap(
                modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
                state = mapState
            )
        }
    )
}

/**
 * Previews the Loading state with no map and the no-op interaction, in both day and night
 * variants.
 */
@PreviewDayNight
@Composable
fun DisruptionDetailScreenPreview() {
    NesTheme {
        DisruptionDetailScreen(
            state = DisruptionDetailViewModel.State.Loading,
            mapState = null,
            showMap = false,
            interaction = interaction
        )
    }
}
