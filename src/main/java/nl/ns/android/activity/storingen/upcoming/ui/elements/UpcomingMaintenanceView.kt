/*
 * Renders the upcoming-maintenance screen as one lazily scrolled column, with a search header
 * always at the top. Below it comes one of three states: a no-results view, an end state, or a
 * result count followed by the grouped maintenance items. Each month's items sit under a sticky
 * month header, and taps and search actions go to the supplied interaction callbacks. A
 * module-level interaction object gives empty implementations of every callback.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.YearMonth
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.elements.OverviewDisruptionItem
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UpcomingMaintenanceView(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    searchText: String?,
    resultCount: Int?,
    disruptionGroupedItems: Map<YearMonth, List<UpcomingMaintenanceItem>>,
    interaction: UpcomingMaintenanceInteraction
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(NesTheme.colors.bgDefault)
    ) {
        item {
            SearchHeader(
                query = searchText,
                onSearchClick = { interaction.onSearchClick() },
                onResetSearchClick = { interaction.onResetSearchClick() }
            )
        }

        // isEmpty is checked first, so it wins over resultCount; isEmpty = true with resultCount =
        // 5 still shows only NoResultsState.
        if (isEmpty) {
            item { NoResultsState() }
        } else if (resultCount == null) {
            // A null count with isEmpty = false shows the end state and none of the grouped items.
            item { SearchHeaderEndState() }
        } else {
            item {
                SearchResultSummaryText(modifier = Modifier.padding(bottom = 24.dp), resultCount = resultCount)
            }

            // Months are shown in chronological order
            disruptionGroupedItems.keys.sorted().forEach { group ->
                stickyHeader {
                    YearMonthHeader(groupValues = group)
                }

                // The key comes from the map's own key set, so the lookup cannot return null here.
                val currentMonthItems = disruptionGroupedItems[group]!!.toList()
                itemsIndexed(currentMonthItems) { index, item ->
                    OverviewDisruptionItem(
                        disruption = item.data,
                        modifier = Modifier.clickable { interaction.onMaintenanceClicked(item.data) }
                    )
                    // Only items before the last in a month get a divider; with 3 items
                    // indices.last is 2, so dividers follow indices 0 and 1 but not 2, leaving
                    // none before the next month header.
                    if (index < currentMonthItems.indices.last) NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

// No-op interaction
val interaction: UpcomingMaintenanceInteraction = object : UpcomingMaintenanceInteraction {
    override fun onMaintenanceClicked(disruptionItem: DisruptionItem) {}

    override fun onResetSearchClick() {}

    override fun onSearchClick() {}

    override fun onUpcomingMaintenanceTabShown() {}
}
