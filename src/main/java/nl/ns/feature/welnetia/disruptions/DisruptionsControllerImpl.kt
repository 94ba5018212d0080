/*
 * Keeps the latest filter selection and disruption count as state flows. onResume copies the
 * caller's filter flow into internal state and fetches the count. shouldShowDisruptionsFlow
 * derives a visibility flag from that internal state, so it tracks real selections only once
 * onResume is collecting.
 */
package nl.ns.feature.welnetia.disruptions

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.welnetia.domain.model.FilterSelection

@StabilityInferred(parameters = 0)
class DisruptionsControllerImpl(
    private val getDisruptionCount: GetDisruptionCount,
) : DisruptionsController {

    /**
     * Holds a default FilterSelection until onResume forwards the caller's selections.
     */
    private val filterSelectionState = MutableStateFlow(FilterSelection())
    private val filterSelectionFlow = filterSelectionState.asStateFlow()

    /**
     * Null means no count has been fetched yet.
     */
    private val disruptionsCountState = MutableStateFlow<Int?>(null)

    override val disruptionsCount: StateFlow<Int?> = disruptionsCountState.asStateFlow()

    override fun shouldShowDisruptionsFlow(coroutineScope: CoroutineScope): StateFlow<Boolean?> =
        filterSelectionFlow
            .map {
                // && binds tighter than ||, so this is true when the only shown filter is the
                // station filter or when several are shown. A single non-station filter or an
                // empty list gives false.
                it.filtersToShow.count() == 1 && it.filtersToShow[0].filterId.value == STATION_FILTER_NAME ||
                    it.filtersToShow.count() > 1
            }
            .stateIn(
                scope = coroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    override fun onResume(
        coroutineScope: CoroutineScope,
        filterSelectionFlow: StateFlow<FilterSelection>,
    ) {
        // This collection runs until coroutineScope is cancelled.
        coroutineScope.launch {
            filterSelectionFlow.collect { filterSelectionState.value = it }
        }
        coroutineScope.launch {
            disruptionsCountState.value = getDisruptionCount()
        }
    }

    private companion object {
        const val STATION_FILTER_NAME = "STATION"
    }
}
