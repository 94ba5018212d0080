/*
 * Renders the upcoming-maintenance screen as one lazy column. A search header always comes first.
 * It is followed by a loading row, an error row, or a result summary and then month sections. The
 * public composable only applies the size, background and padding, then passes its lazy scope to
 * populateList, which builds every row. Item clicks and search actions are forwarded to the
 * supplied interaction.
 */
package nl.ns.feature.disruptions.upcoming.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.YearMonth

import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.elements.OverviewDisruptionItem
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTokens

/**
 * Interaction whose four callbacks do nothing; the top-level interaction property returns this
 * same instance on every read.
 */
private val noOpInteraction =
    object : UpcomingMaintenanceInteraction {
        override fun onUpcomingMaintenanceTabShown() {}

        override fun onSearchClick() {}

        override fun onResetSearchClick() {}

        override fun onMaintenanceClicked(disruptionItem: DisruptionItem) {}
    }

val interaction: UpcomingMaintenanceInteraction
    get() = noOpInteraction

@Composable
fun UpcomingMaintenanceView(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    isLoading: Boolean,
    searchQuery: String?,
    searchResultCount: Int?,
    disruptionGroupedItems: Map<YearMonth, List<UpcomingMaintenanceItem>>,
    interaction: UpcomingMaintenanceInteraction,
) {
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize()
                .background(NesTokens.colors.contentBackgroundDefault),
        contentPadding = values,
    ) {
        populateList(
            isLoading = isLoading,
            searchResultCount = searchResultCount,
            disruptionGroupedItems = disruptionGroupedItems,
            searchQuery = searchQuery,
            interaction = interaction,
            lazyListScope = this,
        )
    }
}

private fun populateList(
    isLoading: Boolean,
    searchResultCount: Int?,
    disruptionGroupedItems: Map<YearMonth, List<UpcomingMaintenanceItem>>,
    searchQuery: String?,
    interaction: UpcomingMaintenanceInteraction,
    lazyListScope: LazyListScope,
) {
    lazyListScope.item {
        searchHeaderItem(searchQuery, interaction = interaction)
    }

    when {
        // Loading is checked before the count, so a null count while loading still shows the
        // loading row, not the error row.
        isLoading -> {
            lazyListScope.item { loadingItem() }
        }
        // Only a null count means error; a count of zero still shows the summary, followed by
        // whatever month sections the map holds.
        searchResultCount == null -> {
            lazyListScope.item { errorItem() }
        }
        else -> {
            lazyListScope.item { searchResultSummaryItem(searchResultCount = searchResultCount) }

            // Sections follow the natural order of the YearMonth keys, not the map's iteration
            // order. For example, keys 2024-03 and 2024-01 put the January section first.
            disruptionGroupedItems.keys.sorted().forEach { yearMonth ->
                lazyListScope.stickyHeader { yearMonthHeaderItem(yearMonth = yearMonth) }

                // The key was taken from this map's own keys, so the lookup returns that month's
                // list.
                val disruptionsForMonth = disruptionGroupedItems[yearMonth]!!.toList()
                lazyListScope.itemsIndexed(disruptionsForMonth) { index, disruption ->
                    OverviewDisruptionItem(
                        disruption.data,
                        modifier =
                            Modifier.clickable {
                                // The callback receives the wrapped disruption data, not the
                                // UpcomingMaintenanceItem itself.
                                interaction.onMaintenanceClicked(disruption.data)
                            },
                    )

                    // Draws a divider below every item except the month's last one. With three
                    // items, indices 0 and 1 get one and index 2 does not, so no divider sits
                    // above the next sticky header.
                    when (index < disruptionsForMonth.size - 1) {
                        true -> NesDivider(NesDividerType.Default)
                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
private fun LazyItemScope.searchHeaderItem(
    queryHeader: String?,
    interaction: UpcomingMaintenanceInteraction,
) {
    SearchHeader(
        query = queryHeader,
        onSearchClick = { interaction.onSearchClick() },
        onResetSearchClick = { interaction.onResetSearchClick() },
    )
}

@Composable
private fun LazyItemScope.searchResultSummaryItem(searchResultCount: Int) {
    // Bottom padding separates the summary text from the first month header below it.
    val padding = 24.dp
    SearchResultSummaryText(
        modifier = Modifier.padding(bottom = padding),
        count = searchResultCount,
    )
}

@Composable
private fun LazyItemScope.yearMonthHeaderItem(yearMonth: YearMonth) {
    YearMonthHeader(yearMonth = yearMonth)
}
