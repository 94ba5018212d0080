/*
 * Holds the tickets tab's state and its navigation events. The state starts as Loading and becomes
 * Ready with a count once the first refresh finishes. Navigation requests from the screen pass
 * through a buffered channel, which the host reads as a Flow.
 */
package nl.ns.feature.tickets.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.lib.ticket.domain.usecase.CalculateTicketCount

/**
 * Loads the number of tickets for the tickets tab; a failed count shows as zero tickets.
 */
class TicketsTabViewModel(
    private val calculateTicketCount: CalculateTicketCount,
) : ViewModel() {

    /**
     * Loading is shown only until the first count arrives, because refresh never sets it back.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    /**
     * The buffer keeps events that are sent while nobody is collecting. receiveAsFlow hands each
     * event to one collector only.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    /**
     * The count is loaded as soon as the view model is created, so the host does not have to start
     * it.
     */
    init {
        refresh()
    }

    /**
     * Each call launches a new coroutine. While a later refresh runs, the previous Ready value
     * stays visible.
     */
    fun refresh() {
        viewModelScope.launch {
            mutableState.value = State.Ready(calculateTicketCount().getOrDefault(0))
        }
    }

    /**
     * trySend never suspends. If the buffer is full, the event is dropped, because the result is
     * ignored.
     */
    fun onNavigate(navigation: Navigation) {
        navigationChannel.trySend(navigation)
    }
}
