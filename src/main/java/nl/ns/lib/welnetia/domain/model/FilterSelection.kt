/*
 * Immutable snapshot of shown filters, shown sub-filters and chosen options, from which query ids
 * and per-sub-filter counts are derived.
 */
package nl.ns.lib.welnetia.domain.model

data class FilterSelection(
    val filtersToShow: List<WelneTiaFilter> = emptyList(),
    val subFiltersToShow: List<WelneTiaSubFilter> = emptyList(),
    val selectedSubFilterOptions: Set<SubFilterOption> = emptySet(),
    val allFilters: List<WelneTiaFilter> = emptyList(),
) {
    /**
     * Non-empty only when exactly one filter is shown: its id, then each chosen option's id in set
     * order.
     */
    val queryFilterTypes = if (filtersToShow.size == 1) {
        listOf(filtersToShow.first().filterId) + selectedSubFilterOptions.map { it.filterId }
    } else {
        emptyList()
    }

    fun getNrOptionsSelected(subFilter: WelneTiaSubFilter) =
        subFilter.subFilterOptions.count { selectedSubFilterOptions.contains(it) }
}
