/*
 * Shows a collapsible panel listing alternative bus locations, one row per item with the station
 * as label, the description as subtitle and a bus icon. Whether it is open is kept in local
 * Compose state, seeded from the expanded argument. The header's expand and collapse callbacks
 * switch that state. A LaunchedEffect keyed on the state then uses the BringIntoViewRequester
 * attached to the panel to scroll it into view after it opens. A day/night preview renders it with
 * a fixed three-item sample list.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.disruption.data.AlternativeTransportLocationItem
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme

@Composable
fun AlternativeTransportLocationExpandable(
    expanded: Boolean = false,
    locations: List<AlternativeTransportLocationItem>,
) {
    // The remember block has no key, so expanded is read only on first composition; a later change
    // to that argument does not reset the panel.
    var expandableState by remember {
        mutableStateOf(if (expanded) NesExpandableState.Expanded else NesExpandableState.Collapsed)
    }

    // Remembered so that the requester attached through the modifier and the one the effect calls
    // stay the same instance across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Scroll the expandable into view once it has been expanded.
    LaunchedEffect(expandableState) {
        // The effect restarts on every state change, but only a move to Expanded scrolls; a first
        // composition with expanded set to true scrolls at once.
        if (expandableState == NesExpandableState.Expanded) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    NesExpandable(
        modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
        type = NesExpandableType.StandAlone,
        state = expandableState,
        onExpand = { expandableState = NesExpandableState.Expanded },
        onCollapse = { expandableState = NesExpandableState.Collapsed },
        header = stringResource(id = R.string.disruptions_alternative_transport_bus_title),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // An empty list still shows the header, with no rows beneath it.
            locations.forEach { item ->
                NesListItem(
                    label = item.station.resolve(),
                    subtitle = item.description.resolve(),
                    startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_bus,
                )
            }
        }
    }
}

@PreviewDayNight
@Composable
fun AlternativeTransportLocationExpandablePreview() {
    NesTheme {
        // The expanded argument is left at false, so the preview starts collapsed.
        AlternativeTransportLocationExpandable(
            locations = TEST_ALTERNATIVE_TRANSPORT_LIST,
        )
    }
}

/**
 * Fixed literal sample items, used by the preview above.
 */
val TEST_ALTERNATIVE_TRANSPORT_LIST: List<AlternativeTransportLocationItem> = listOf(
    AlternativeTransportLocationItem(
        station = ResString.String("Utrecht Centraal"),
        description = ResString.String("Vanaf bushalte CS Jaarbeurszijde"),
    ),
    AlternativeTransportLocationItem(
        station = ResString.String("Bilthoven"),
        description = ResString.String("Vanaf het OV busstation"),
    ),
    AlternativeTransportLocationItem(
        station = ResString.String("Amersfoort"),
        description = ResString.String("Vanaf de stationsstraat"),
    ),
)
