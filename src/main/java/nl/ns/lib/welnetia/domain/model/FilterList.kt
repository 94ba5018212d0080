/*
 * Keeps the current filter selection in a state flow that observers read through selectionFlow.
 * setFilter replaces the selection with one filter, its sub-filters and no chosen options. The
 * select and deselect calls then copy that selection with an option added or removed, so options
 * picked before setFilter are dropped.
 */
package nl.ns.lib.welnetia.domain.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class FilterList(val filters: List<WelneTiaFilter>) {
    /**
     * The default shows every filter, no sub-filters and no chosen options; passing null to
     * setFilter restores it.
     */
    private val defaultSelection = FilterSelection(filters,emptyList(),emptySet(),filters)
    private val mutableSelection = MutableStateFlow(defaultSelection)

    val selectionFlow: StateFlow<FilterSelection> = mutableSelection.asStateFlow()

    private fun updateSubFilter(subFilterOption: SubFilterOption, add: Boolean) {
        val selection = mutableSelection.value
        mutableSelection.value = selection.copy(
            selectedSubFilterOptions = if (add) {
                // Set arithmetic means adding an already chosen option, or removing an absent one,
                // leaves the selection unchanged.
                selection.selectedSubFilterOptions + subFilterOption
            } else {
                selection.selectedSubFilterOptions - subFilterOption
            }
        )
    }

    fun clearSubFilter(subFilter: WelneTiaSubFilter) {
        subFilter.subFilterOptions.forEach { option ->
            deselectSubFilter(option)
        }
    }

    fun deselectSubFilter(subFilterOption: SubFilterOption) = updateSubFilter(subFilterOption, false)

    fun selectFilters(filterIds: List<FilterId>) {
        // Only the first filter whose id is listed gets applied, and ids of any other filter are
        // ignored.
        filters.firstOrNull { it.filterId in filterIds }?.let { filter ->
            setFilter(filter)
            filter.subFilters.forEach { subFilter ->
                subFilter.subFilterOptions.forEach { option ->
                    if (option.filterId in filterIds) {
                        selectSubFilter(option)
                    }
                }
            }
        }
    }

    fun selectSubFilter(subFilterOption: SubFilterOption) = updateSubFilter(subFilterOption, true)

    fun setFilter(filter: WelneTiaFilter?) {
        mutableSelection.value = if (filter == null) {
            defaultSelection
        } else {
            FilterSelection(listOf(filter), filter.subFilters, emptySet(), filters)
        }
    }
}
