/*
 * Keeps the card selector's state and turns user actions into one-shot navigation events. The
 * initial state copies selectableCards.value and marks only the first card as selected.
 * onCardSelected rewrites every selected flag by matching identifiers. onConfirmClicked reads the
 * selected card from the current state and emits it in ReturnSelectedCard. Navigation goes through
 * SingleLiveEvent, while state is ordinary LiveData that observers read again.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.avo.Avo
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.SelectableCards

internal class CoTravelDiscountCardSelectorViewModel(
    private val selectableCards: SelectableCards,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
) : ViewModel() {
    private val navigationEvents: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = navigationEvents

    private val stateMutableData = MutableLiveData(createInitialState())
    val state: LiveData<State> = stateMutableData

    /**
     * Index 0 becomes the default choice, e.g. three cards give selected flags true, false, false;
     * an empty list gives a state with no cards.
     */
    private fun createInitialState(): State =
        State(
            cards =
                selectableCards.value.mapIndexed { index, card ->
                    card.copy(selected = index == 0)
                },
        )

    /**
     * Compares identifiers, so the passed card matches even though its own selected flag may
     * differ, and any other card sharing that identifier is selected too.
     */
    private fun State.withSelectedCard(selectedCard: CardModel) =
        copy(
            cards = cards.map { card -> card.copy(selected = card.identifier == selectedCard.identifier) },
        )

    fun onCardSelected(selectedCard: CardModel) {
        stateMutableData.update { state -> state.withSelectedCard(selectedCard) }
    }

    fun onCloseClicked() = navigationEvents.setValue(Navigation.CloseScreen)

    fun onConfirmClicked() {
        // Takes the first card whose flag is set, and returns early without navigating when the
        // state value is null.
        val selectedCard = stateMutableData.value?.cards?.first { it.selected } ?: return

        navigationEvents.setValue(Navigation.ReturnSelectedCard(selectedCard))
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_CHOOSESUBSCRIPTION)
    }
}
