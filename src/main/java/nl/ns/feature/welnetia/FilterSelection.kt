/*
 * Immutable snapshot of which filters and sub-filters are shown and which options are picked, from
 * which the query filter ids are derived.
 */
package nl.ns.feature.welnetia

import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.lib.welnetia.domain.model.SubFilterOption

data class FilterSelection(
    val filtersToShow: List<WelneTiaFilter> = emptyList(),
    val subFiltersToShow: List<WelneTiaSubFilter> = emptyList(),
    val selectedSubFilterOptions: Set<SubFilterOption> = emptySet(),
) {

    fun getNrOptionsSelected(subFilter: WelneTiaSubFilter) =
        subFilter.subFilterOptions.count { option -> option in selectedSubFilterOptions }


    /**
     * Computed once, at construction. With exactly one shown filter A and options x and y
     * selected, it holds A's id followed by the ids of x and y. With none or several filters
     * shown, it is empty.
     */
    val queryFilterTypes: List<FilterId> = if (filtersToShow.size == 1) {
        listOf(filtersToShow.first().filterId) +
                selectedSubFilterOptions.map { subFilterOption ->
                    subFilterOption.filterId
                }
    } else {
        emptyList()
    }
}
