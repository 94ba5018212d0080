/*
 * Drives a widget that lists recent travel requests and signals which one to open. Each refresh
 * trigger reloads the history and keeps the first MAX_HISTORY_COUNT entries. That list is combined
 * with the selected request into one State for the UI. Clicking an item records it in history and
 * sets it as the navigation target. The UI then calls onTravelRequestOpenedFromHistory so the
 * target is cleared and not opened again.
 */
package nl.ns.feature.planner.home.components.widget.card.history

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
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.ClearHistory
import nl.ns.lib.travelhistory.GetHistory
import nl.ns.lib.travelhistory.InsertTravelRequestInHistory

class HistoryWidgetViewModel(
    private val getHistory: GetHistory,
    private val clearUserHistory: ClearHistory,
    private val insertTravelRequestInHistory: InsertTravelRequestInHistory,
) : ViewModel() {
    private val refreshTrigger = RefreshTriggerFlow()
    /**
     * Must follow refreshTrigger, because property initializers run top to bottom and this flow
     * reads the trigger during construction.
     */
    private val historyItems: StateFlow<List<TravelRequest>> = createHistoryItemsFlow()
    private val selectedRequest = MutableStateFlow<TravelRequest?>(null)

    /**
     * Declared after historyItems and selectedRequest so createStateFlow sees both initialized.
     * Both upstream flows run only while this state has subscribers.
     */
    val state: StateFlow<State> = createStateFlow()

    private fun createStateFlow() =
        combine(historyItems, selectedRequest) { requests, currentRequest ->
            State(
                history = requests.map {
                    HistoryWidgetItem(
                        fromLocation = it.origin?.prettyName.orEmpty(),
                        toLocation = it.destination?.prettyName.orEmpty(),
                        request = it,
                    )
                },
                navigationTarget = currentRequest,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = State.INITIAL_VALUE,
        )

    // Reloads the most recent history entries every time a refresh is triggered.
    private fun createHistoryItemsFlow() =
        refreshTrigger
            .map { getHistory().take(MAX_HISTORY_COUNT) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyList(),
            )

    private fun refresh() {
        refreshTrigger.refresh()
    }

    fun onClearHistoryClicked() {
        viewModelScope.launch {
            clearUserHistory()
            // Runs only after clearUserHistory returns, so the reload reads the emptied history.
            refresh()
        }
    }

    fun onHistoryItemClicked(item: HistoryWidgetItem) {
        viewModelScope.launch {
            insertTravelRequestInHistory(item.request)
            // The target is set only after the insert finishes, so a failing insert leaves no
            // navigation target.
            selectedRequest.value = item.request
        }
    }

    fun onTravelRequestOpenedFromHistory(travelRequest: TravelRequest) {
        // Only a matching request clears the target; opening a different request leaves a pending
        // target in place.
        if (travelRequest == selectedRequest.value) {
            selectedRequest.value = null
        }
    }

    data class HistoryWidgetItem(
        val fromLocation: String,
        val toLocation: String,
        val request: TravelRequest,
    )

    data class State(
        val history: List<HistoryWidgetItem>,
        val navigationTarget: TravelRequest?,
    ) {
        companion object {
            val INITIAL_VALUE = State(emptyList(), null)
        }
    }

    companion object {
        @VisibleForTesting
        const val MAX_HISTORY_COUNT = 3
    }
}
