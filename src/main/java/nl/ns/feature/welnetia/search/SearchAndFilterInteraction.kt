/*
 * Bundles the search and filter state that a view observes with the callbacks it calls to change
 * that state, so one value can carry both down the UI tree. Each state flow may hold null.
 */
package nl.ns.feature.welnetia.search

import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.welnetia.domain.model.FilterSelection
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.lib.welnetia.domain.model.SubFilterOption
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * All callbacks return Unit, so any result comes back only through the three StateFlows. Two of
 * the callbacks take null, but clearOptions needs a concrete sub filter.
 */
data class SearchAndFilterInteraction(
    val requestedLocation: StateFlow<AutoCompleteLocation?>,
    val filterSelection: StateFlow<FilterSelection?>,
    val subFilterSelection: StateFlow<WelneTiaSubFilter?>,
    val onSearchClick: () -> Unit,
    val onFilterSelected: (filter: WelneTiaFilter?) -> Unit,
    val onSubFilterSelected: (subFilter: WelneTiaSubFilter?) -> Unit,
    val onSubFilterOptionAdd: (option: SubFilterOption) -> Unit,
    val onSubFilterOptionRemove: (option: SubFilterOption) -> Unit,
    val clearOptions: (subFilter: WelneTiaSubFilter) -> Unit,
)
