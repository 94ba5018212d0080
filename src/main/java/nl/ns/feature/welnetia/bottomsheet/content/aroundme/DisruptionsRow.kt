/*
 * Renders a clickable list row that shows the disruption count from a DisruptionsInteraction. On
 * click, it passes the disruptions overview destination to the interaction's navigation callback.
 * The row recomposes whenever the count flow emits. A preview drives the row with a fixed
 * interaction whose count is 5 and whose callback ignores navigation.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.icons.R as NesR

@Composable
fun DisruptionRow(interaction: DisruptionsInteraction) {
    // Collecting as state makes each new count trigger recomposition; a null count becomes an
    // empty subtitle below.
    val disruptionCount by interaction.disruptionNumber.collectAsState()

    val modifier = Modifier
        .padding(top = 8.dp)
        .clickable { navigateToDisruptionsOverview(interaction) }

    NesListItem(
        label = stringResource(id = R.string.travel_planner_home_disruptions_title),
        modifier = modifier,
        subtitle = disruptionCount?.toString() ?: "",
        startIcon = NesR.drawable.ic_nes_32x32_maintenance,
        endIcon = NesR.drawable.ic_nes_32x32_chevron_right,
    )
}

/**
 * The row does not navigate itself; the caller's callback decides what happens with the
 * destination.
 */
private fun navigateToDisruptionsOverview(interaction: DisruptionsInteraction) {
    interaction.onNavigateClick(DisruptionsDestination.Overview)
}

@Composable
@Preview
fun DisruptionRowView() {
    NesTheme {
        DisruptionRow(previewDisruptionsInteraction)
    }
}

private val previewInteraction = DisruptionsInteraction(
    isPartOfABTest = true,
    showDisruptionsRow = MutableStateFlow(true),
    disruptionNumber = MutableStateFlow(5),
    onNavigateClick = ::ignoreNavigation,
)

/**
 * The public getter exposes the private preview instance so that other previews can reuse it.
 */
val previewDisruptionsInteraction
    get() = previewInteraction

private fun ignoreNavigation(destination: Destination) { /* Ignore navigation in preview */ }
