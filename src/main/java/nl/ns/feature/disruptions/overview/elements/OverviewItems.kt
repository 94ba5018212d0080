/*
 * Renders a scrollable disruptions list, choosing each row's view from the item's subtype.
 * DisruptionsOverview shows one empty-state row for an empty list; otherwise it shows a summary
 * header, then one clickable row per disruption, each followed by a divider. Taps go to an
 * optional callback, and a themed preview renders the empty case.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun DisruptionItemView(
    item: DisruptionItem,
    modifier: Modifier = Modifier,
) {
    // Maintenance and normal items share one row layout, while calamity items get their own view.
    when (item) {
        is DisruptionItem.MaintenanceDisruptionItem -> OverviewDisruptionItem(item, modifier)
        is DisruptionItem.NormalDisruptionItem -> OverviewDisruptionItem(item, modifier)
        is DisruptionItem.CalamityDisruptionItem -> CalamityView(item, modifier)
    }
}

@Composable
fun DisruptionsOverview(
    disruptions: List<DisruptionItem>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onItemClick: ((item: DisruptionItem) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // An empty list yields exactly one row, with no summary or dividers.
        if (disruptions.isEmpty()) {
            item {
                EmptyListItemContent()
            }
        } else {
            // The summary and its divider sit in one lazy item, so they scroll as a unit.
            item {
                SummaryView(disruptions)
                NesDivider(NesDividerType.Default)
            }
            // With no key, rows are tracked by position, so remembered state follows the index
            // rather than the disruption.
            items(
                items = disruptions,
                key = null,
            ) { disruption ->
                val disruptionClick = remember<() -> Unit>(onItemClick, disruption) {
                    { onItemClick?.invoke(disruption) }
                }
                // The remembered lambda gives the clickable modifier the same instance until the
                // callback or disruption changes; with a null callback, rows still react to taps
                // but do nothing.
                DisruptionItemView(
                    item = disruption,
                    modifier = Modifier.clickable(
                        onClick = disruptionClick,
                    ),
                )
                NesDivider(NesDividerType.Default)
            }
        }
    }
}

@PreviewDayNight
@Composable
fun StaticNoData() {
    NesTheme {
        StaticNoDataPreviewContent()
    }
}

@Composable
private fun EmptyListItemContent() = EmptyState()

@Composable
private fun StaticNoDataPreviewContent() = DisruptionsOverview(disruptions = emptyList())
