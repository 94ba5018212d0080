/*
 * Builds the list of selectable cards for choosing a favourite, and saves the user's choice. The
 * first read of state starts the load. Each load filters the stored cards, picks a favourite and
 * publishes a mapped list from viewModelScope. Selecting a card rewrites the favourite flags in
 * preferences and loads again, so observers get a new State.
 */
package nl.ns.android.activity.mijnns.cards

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class FavoriteOvChipCardSelectorViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {
    private val _state = MutableLiveData<State>()
    /**
     * Nothing loads until something first reads state, and the lazy block runs only once.
     */
    val state: LiveData<State> by lazy {
        loadCards()
        _state
    }

    private fun loadCards() {
        viewModelScope.launch {
            val myOvChipCards = OvChipCardsPreferences.myOvChipCards
                .filter { !it.deleted && !it.isUnavailable() }
            // If no remaining card is flagged, the first one is shown as favourite. For example,
            // with two cards and no flag the first is marked; with an empty list nothing is
            // marked.
            val favoriteCard = myOvChipCards.find { it.isFavorite } ?: myOvChipCards.firstOrNull()
            _state.value = State(myOvChipCards.map {
                val subTitle = when (it.type) {
                    // OVPAY cards without a custom name get an empty subtitle rather than the
                    // formatted number.
                    MyOvChipcard.OvChipcardType.OVPAY -> it.customName ?: ""
                    else -> it.customName
                        ?: it.formattedNumber
                }
                Card(
                    type = it.cardType,
                    cardNumber = it.cardNumber,
                    subTitle = subTitle,
                    couplingId = it.couplingId,
                    isFavorite = it.cardNumber == favoriteCard?.cardNumber
                )
            })
        }
    }

    fun onCardSelected(card: Card) {
        val cards = OvChipCardsPreferences.myOvChipCards
        cards.forEach {
            // A card is flagged when its number matches or it shares a non-empty couplingId with
            // the chosen card, so coupled cards become favourite together; every other stored card
            // is cleared.
            it.isFavorite = it.cardNumber == card.cardNumber ||
                    (!it.couplingId.isNullOrEmpty() &&
                            it.couplingId == card.couplingId)
        }
        OvChipCardsPreferences.myOvChipCards = ArrayList(cards)
        loadCards()
    }

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("FavoriteOvChipCardSelector")
    }

    data class State(val cards: List<Card>)
    data class Card(
        val type: CardType,
        val cardNumber: String,
        val subTitle: String,
        val couplingId: String?,
        val isFavorite: Boolean
    )
}
