/*
 * Shows the train details header bar with a back button and, once train content is loaded, a
 * crowd-reporting action. TopBar reads the back-pressed dispatcher from the composition and passes
 * the action slot to TopBarActions, which checks the view state. The click handlers reportCrowding
 * and navigateBack are plain functions that forward to the interaction or to the dispatcher.
 */
package nl.ns.feature.train.details.views.topbar

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.feature.planner.train.details.R
import nl.ns.feature.train.details.CrowdReportingState
import nl.ns.feature.train.details.TrainDetailsInteraction
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.nessie.components.appbar.NesAppBarScope
import nl.ns.nessie.components.appbar.NesTextTopAppBar

@Composable
internal fun TopBar(
    viewState: TrainDetailsViewState,
    interaction: TrainDetailsInteraction
) {
    // With no dispatcher owner in the composition this is null, and navigateBack then ignores the
    // click.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    NesTextTopAppBar(
        title = stringResource(R.string.train_details_header),
        showBackButton = true,
        actions = { TopBarActions(viewState, interaction) },
        onBackClick = { navigateBack(onBackPressedDispatcher) }
    )
}

@Composable
private fun NesAppBarScope.TopBarActions(
    state: TrainDetailsViewState,
    interaction: TrainDetailsInteraction
) {
    // The crowding report action is only offered when reporting is available for the loaded train
    if (state is TrainDetailsViewState.Content && state.crowdReportingState is CrowdReportingState.Available) {
        NesButton(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_rush_3,
            contentDescription = stringResource(R.string.vehicle_details_report_crowding),
            onClick = { reportCrowding(interaction, state) }
        )
    }
}

private fun reportCrowding(
    interaction: TrainDetailsInteraction,
    state: TrainDetailsViewState.Content
) {
    // The cast relies on the caller having already checked for Available, as TopBarActions does.
    // Calling this with another reporting state throws ClassCastException.
    val destinationUicCode =
        (state.crowdReportingState as CrowdReportingState.Available).destinationUicCode
    interaction.onReportCrowding(destinationUicCode)
}

private fun navigateBack(
    dispatcher: OnBackPressedDispatcher?
) {
    dispatcher?.onBackPressed()
}
