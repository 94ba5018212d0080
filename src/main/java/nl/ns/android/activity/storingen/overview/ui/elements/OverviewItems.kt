/*
 * Renders a scrollable list of disruptions. DisruptionsOverview puts a summary header and a
 * divider first, then one row per item. Each row is drawn by DisruptionItemView, which picks a
 * layout by the item's subtype. A click on a row passes that item to the optional callback.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun DisruptionItemView(item: DisruptionItem, modifier: Modifier = Modifier) {
    // Normal and maintenance items share one row layout, while calamity items get CalamityView.
    when (item) {
        is DisruptionItem.NormalDisruptionItem -> OverviewDisruptionItem(item, modifier)
        is DisruptionItem.MaintenanceDisruptionItem -> OverviewDisruptionItem(item, modifier)
        is DisruptionItem.CalamityDisruptionItem -> CalamityView(item, modifier)
    }
}

@Composable
fun DisruptionsOverview(
    disruptions: List<DisruptionItem>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onDisruptionItemClick: ((DisruptionItem) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = values
    ) {
        when {
            // With no disruptions the list holds a single empty item, so no summary or dividers
            // appear.
            disruptions.isEmpty() -> {
                item { }
            }

            else -> {
                item {
                    SummaryView(items = disruptions)
                    NesDivider(NesDividerType.Default)
                }
                // Every row is clickable even when the callback is null, and a click then does
                // nothing.
                items(disruptions) { rowItem ->
                    DisruptionItemView(
                        item = rowItem,
                        modifier = Modifier.clickable { onDisruptionItemClick?.invoke(rowItem) }
                    )
                    // A divider follows each row, including the last one.
                    NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun StaticNoData() {
    NesTheme {
    }
}
