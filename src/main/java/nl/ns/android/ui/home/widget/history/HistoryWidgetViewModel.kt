/*
 * Turns stored travel-request history into UI state for a home-screen widget and handles the
 * widget's clicks. Each refresh-trigger emission reruns the history query and keeps at most
 * MAX_HISTORY_COUNT entries, and that list is combined with a pending navigation target into one
 * State flow. A history click records analytics, writes the request back into history, then sets
 * the target, which stays set until the UI reports that request as opened.
 */
package nl.ns.android.ui.home.widget.history

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.mivatec.domain.history.ClearHistory
import nl.ns.lib.mivatec.domain.history.GetHistory
import nl.ns.lib.mivatec.domain.history.InsertTravelRequestInHistory
import nl.ns.lib.mivatec.domain.model.TravelRequest

class HistoryWidgetViewModel(
    private val getHistory: GetHistory,
    private val clearUserHistory: ClearHistory,
    private val insertTravelRequestInHistory: InsertTravelRequestInHistory,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    private val refreshTriggerFlow = RefreshTriggerFlow()

    /**
     * Property initializers run top to bottom, so refreshTriggerFlow must be declared above this
     * and historyItems above state, or the builders would read null fields.
     */
    private val historyItems = createHistoryItemsFlow()

    private val navigationTarget = MutableStateFlow<TravelRequest?>(null)

    val state = createCombinedStateFlow()

    /**
     * The combined value is rebuilt whenever either the history list or the navigation target
     * changes, and an origin or destination without a prettyName shows as an empty string.
     */
    private fun createCombinedStateFlow(): StateFlow<State> =
        combine(
            historyItems,
            navigationTarget,
        ) { historyItems, navigationTarget ->
            State(
                history = historyItems.map { travelRequest ->
                    HistoryWidgetItem(
                        fromLocation = travelRequest.origin?.prettyName.orEmpty(),
                        toLocation = travelRequest.destination?.prettyName.orEmpty(),
                        request = travelRequest,
                    )
                },
                navigationTarget = navigationTarget,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = State.INITIAL_VALUE,
        )

    /**
     * Only collects, and so only queries history, while something subscribes; until the first
     * query returns it holds an empty list.
     */
    private fun createHistoryItemsFlow(): StateFlow<List<TravelRequest>> =
        refreshTriggerFlow
            .map { getHistory().take(MAX_HISTORY_COUNT) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyList(),
            )

    private fun refresh() {
        refreshTriggerFlow.refresh()
    }

    fun onClearHistoryClicked() {
        viewModelScope.launch {
            clearUserHistory()
            // Runs after clearing completes, so the reload sees the emptied history.
            refresh()
        }
    }

    fun onHistoryItemClicked(item: HistoryWidgetItem) {
        analyticsTracker.trackLegacyEvent(
            category = ANALYTICS_CATEGORY,
            action = ANALYTICS_HISTORY_ACTION,
            label = ANALYTICS_HISTORY_CLICKED_LABEL,
        )

        viewModelScope.launch {
            insertTravelRequestInHistory(item.request)
            navigationTarget.value = item.request
        }
    }

    fun onTravelRequestOpenedFromHistory(travelRequest: TravelRequest) {
        // Clears only when the opened request equals the pending one, so a report about a
        // different request leaves the current target in place.
        if (travelRequest == navigationTarget.value) {
            navigationTarget.value = null
        }
    }

    data class State(
        val history: List<HistoryWidgetItem>,
        val navigationTarget: TravelRequest?,
    ) {
        companion object {
            val INITIAL_VALUE = State(
                history = emptyList(),
                navigationTarget = null,
            )
        }
    }

    data class HistoryWidgetItem(
        val fromLocation: String,
        val toLocation: String,
        val request: TravelRequest,
    )

    companion object {
        private const val ANALYTICS_CATEGORY = "widgets"
        private const val ANALYTICS_HISTORY_ACTION = "history"
        private const val ANALYTICS_HISTORY_CLICKED_LABEL = "clicked"

        @VisibleForTesting
        const val MAX_HISTORY_COUNT = 3
    }
}
