/*
 * Holds the current filter selection as a state flow: observers read selectionFlow, while
 * setFilter, selectFilters and the sub-filter select and deselect calls each replace the flow's
 * value with a new FilterSelection. Sub-filter changes copy the current selection, so they build
 * on whatever setFilter last chose.
 */
package nl.ns.feature.welnetia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.lib.welnetia.domain.model.SubFilterOption

data class FilterList(val filters: List<WelneTiaFilter>) {


    /**
     * Shows every filter, with no sub-filters and nothing selected; setFilter(null) restores it.
     */
    private val initialSelection = FilterSelection(filters)
    private val mutableSelectionFlow = MutableStateFlow(initialSelection)
    val selectionFlow: StateFlow<FilterSelection> = mutableSelectionFlow.asStateFlow()

    /**
     * Adding an option already in the set, or removing one that is absent, leaves the set
     * unchanged.
     */
    private fun updateSubFilterSelection(subFilterId: SubFilterOption, isSelected: Boolean) {
        mutableSelectionFlow.value = mutableSelectionFlow.value.let { selection ->
            selection.copy(
                selectedSubFilterOptions = if (isSelected) {
                    selection.selectedSubFilterOptions + subFilterId
                } else {
                    selection.selectedSubFilterOptions - subFilterId
                }
            )
        }
    }

    fun clearSubFilter(subFilter: WelneTiaSubFilter) {
        subFilter.subFilterOptions.forEach { deselectSubFilter(it) }
    }

    fun deselectSubFilter(subFilterOption: SubFilterOption) {
        updateSubFilterSelection(subFilterOption, false)
    }

    /**
     * Only the first filter whose id is listed is used. Its setFilter call clears earlier option
     * choices before the matching options are selected. If no filter matches, the selection stays
     * as it was.
     */
    fun selectFilters(filterIds: List<FilterId>){
        filters
            .find { it.filterId in filterIds }
            ?.also{ filter ->
                setFilter(filter)
                filter.subFilters.forEach {subFilter ->
                    subFilter.subFilterOptions
                        .filter { optn -> optn.filterId in filterIds }
                        .forEach{selectSubFilter(it)}
                }
        }

    }

    fun selectSubFilter(subFilterOption: SubFilterOption) {
        updateSubFilterSelection(subFilterOption, true)
    }

    fun setFilter(filter: WelneTiaFilter?) {
        mutableSelectionFlow.value = if (filter == null) {
            initialSelection
        } else {
            FilterSelection(listOf(filter), filter.subFilters)
        }
    }
}
