/*
 * Holds the card list screen's state and turns user actions into one-shot navigation events.
 * getCards loads the cards through the use case, picks a default card and publishes Loading,
 * Success or Error through a StateFlow. Each interaction callback launches a coroutine that sends
 * a Navigate value into a channel. The channel is exposed as a flow that the UI collects, and each
 * event reaches a single collector.
 */
package nl.ns.feature.mijnns.redesign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

class CardListViewModel(
    private val getMyOvChipCards: GetMyOvChipCards,
) : ViewModel(), CardListInteraction {

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    /**
     * Rendezvous channel, so send suspends until a collector receives the event, and events sent
     * with no collector wait in their coroutine instead of being dropped.
     */
    private val navigateChannel = Channel<Navigate>()
    private val navigateFlow = navigateChannel.receiveAsFlow()
    private suspend fun sendNavigate(navigate: Navigate) {
        navigateChannel.send(navigate)
    }

    override fun addCard() {
        viewModelScope.launch {
            sendNavigate(Navigate.AddCard)
        }
    }

    override fun changeDefaultCard() {
        viewModelScope.launch {
            sendNavigate(Navigate.ChangeDefaultCard)
        }
    }

    fun getCards() {
        // Reset first so that a retry after Error shows loading again.
        mutableState.value = State.Loading
        viewModelScope.launch {
            runCatching { getMyOvChipCards.invoke() }
                .onSuccess { cards ->
                    // Prefer the favorite card, otherwise fall back to the first one
                    val defaultCard = cards.find { it.isFavorite } ?: cards.firstOrNull()
                    if (defaultCard != null) {
                        // For cards [A, B (favorite), C], this gives Success(B, [A, C]); if none
                        // is a favorite, A becomes the default.
                        mutableState.value = State.Success(defaultCard, cards - defaultCard)
                    } else {
                        // An empty card list is reported the same way as a failed load.
                        mutableState.value = State.Error
                    }
                }
                .onFailure {
                    mutableState.value = State.Error
                }
        }
    }

    val navigate: Flow<Navigate> = navigateFlow

    override fun goBack() {
        viewModelScope.launch {
            sendNavigate(Navigate.GoBack)
        }
    }

    override fun openMijnNS(card: MyOvChipcard) {
        viewModelScope.launch {
            sendNavigate(Navigate.OpenMijnNS(card.cardNumber))
        }
    }

    sealed interface State {
        data class Success(
            val defaultCard: MyOvChipcard,
            val otherCards: List<MyOvChipcard>,
        ) : State
        data object Error : State
        data object Loading : State
    }

    sealed interface Navigate {
        data object AddCard : Navigate
        data object ChangeDefaultCard : Navigate
        data object GoBack : Navigate
        data class OpenMijnNS(val cardNumber: String) : Navigate
    }
}
