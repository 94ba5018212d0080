/*
 * Loads the disruption count into a state flow and derives from the current filter selection
 * whether disruptions should show, while forwarding open events to analytics. onResume must run
 * first, because it stores the scope and filter flow that shouldShowDisruptionsFlow reads, and it
 * starts a count fetch.
 */
package nl.ns.feature.welnetia.disruptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.domain_common.Result
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.FilterSelection

internal class DisruptionsAbControllerImpl(
    private val getDisruptionCount: GetDisruptionCount,
    private val welneTiaAnalytics: WelneTiaAnalytics,
) : DisruptionsAbController {

    private val disruptionsCountState = MutableStateFlow<Int?>(null)
    override val disruptionsCount: StateFlow<Int?> = disruptionsCountState.asStateFlow()

    private lateinit var filterSelection: StateFlow<FilterSelection>

    private lateinit var coroutineScope: CoroutineScope

    /**
     * Each call replaces the stored flow and scope and launches a new fetch, so the count
     * refreshes on every resume.
     */
    override fun onResume(coroutineScope: CoroutineScope, filterSelectionFlow: StateFlow<FilterSelection>) {
        this.filterSelection = filterSelectionFlow
        this.coroutineScope = coroutineScope
        coroutineScope.launch {
            // A failed fetch sets the count back to null, so the previous number is cleared.
            disruptionsCountState.value = when (val result = getDisruptionCount()) {
                is Result.Success -> result.data
                is Result.Error -> null
            }
        }
    }

    /**
     * Each call builds a new eagerly shared flow that starts as null; for example, filters
     * [STATION] or [A, B] give true, and [A] or no filters give false.
     */
    override fun shouldShowDisruptionsFlow(): StateFlow<Boolean?> =
        filterSelection.map {
            (it.filtersToShow.size == 1 && it.filtersToShow[0].filterId.value == STATION_FILTER_NAME) ||
                it.filtersToShow.size > 1
        }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Logs the open disruptions event to analytics based on the given [source].
     * @param source Where the disruptions were opened from
     */
    override fun logOpenDisruptions(source: ABSource) {
        when (source) {
            ABSource.MAP -> welneTiaAnalytics.trackOpenDisruptionFromMap()
            ABSource.AROUND_ME_LIST -> welneTiaAnalytics.trackOpenDisruptionFromAroundMeList()
        }
    }

    private companion object {
        const val STATION_FILTER_NAME = "STATION"
    }
}
