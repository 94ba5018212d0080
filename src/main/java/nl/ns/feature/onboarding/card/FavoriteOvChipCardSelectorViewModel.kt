/*
 * Backs the onboarding screen where the user picks a favorite OV-chipcard. Reading state for the
 * first time starts an asynchronous load that drops deleted and unavailable cards and publishes
 * them as Card rows. Selecting a card writes favorite flags back through setMyOvChipCards and
 * reloads the list. Finishing asks the navigation manager for the next step and emits it once
 * through navigation.
 */
package nl.ns.feature.onboarding.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.OnboardingNavigationManager
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCards

class FavoriteOvChipCardSelectorViewModel constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val getMyOvChipCards: GetMyOvChipCards,
    private val setMyOvChipCards: SetMyOvChipCards,
    private val onboardingNavigationManager: OnboardingNavigationManager,
    private val loginAccountType: LoginAccountType
) : ViewModel(), FavoriteOvChipCardSelectorInteraction {

    data class Card(
        val type: CardType,
        val cardNumber: String,
        val subTitle: String,
        val couplingId: String?,
        val isFavorite: Boolean
    )

    data class State(val cards: List<Card>)

    val navigation = SingleLiveEvent<OnboardingNavigationManager.Navigation.Next>()
    private val mutableState = MutableLiveData<State>()
    /**
     * The lazy wrapper makes the first read of state trigger loadCards exactly once. Later reads
     * return the same LiveData, and updates only come from reloads.
     */
    private val stateLazy = lazy { loadCards(); mutableState }
    val state: LiveData<State> get() = stateLazy.value

    private fun loadCards() {
        viewModelScope.launch {
            val chipCards = getMyOvChipCards().valid()

            // Option A: take the favorite card as preselected favorite.
            val favoriteCard = chipCards.firstOrNull { it.isFavorite }

            // Option B: If no favorite card yet, use the first card as preselected favorite.
            val initialFavoriteCard = favoriteCard ?: chipCards.firstOrNull()

            // The preselection exists only in the UI state. For example, with cards A and B and no
            // stored favorite, A is shown as favorite but nothing is persisted until
            // onCardSelected runs.
            mutableState.value = State(
                chipCards.map { chipCard ->
                    Card(
                        type = chipCard.cardType,
                        cardNumber = chipCard.cardNumber,
                        subTitle = when (chipCard.type) {
                            // OVPAY cards without a custom name get an empty subtitle. Other types
                            // fall back to the formatted card number.
                            MyOvChipcard.OvChipcardType.OVPAY -> chipCard.customName ?: ""
                            else -> chipCard.customName
                                ?: chipCard.formattedNumber
                        },
                        couplingId = chipCard.couplingId,
                        isFavorite = chipCard.cardNumber == initialFavoriteCard?.cardNumber
                    )
                }
            )
        }
    }

    override fun onCardSelected(card: Card) {
        val chipcards = getMyOvChipCards()
        // Flags are set on the full, unfiltered card list. A card becomes favorite if its number
        // matches or if it shares a non-empty couplingId with the selection, so coupled cards turn
        // favorite together.
        chipcards.forEach { chipcard ->
            chipcard.isFavorite =
                chipcard.cardNumber == card.cardNumber || (chipcard.couplingId?.isNotEmpty() == true && chipcard.couplingId == card.couplingId)
        }
        setMyOvChipCards(ArrayList(chipcards))
        // Reload so the view reflects the new favorite
        loadCards()
    }

    override fun onDoneSelected() {
        viewModelScope.launch {
            // The coroutine calls navigate, and the resulting step is posted to the
            // SingleLiveEvent for the view to consume.
            navigation.value =
                onboardingNavigationManager.navigate(
                    OnboardingNavigationManager.Navigation.CardSelector(
                        loginAccountType
                    )
                )
        }
    }

    private fun List<MyOvChipcard>.valid(): List<MyOvChipcard> {
        // mapNotNull acts here as a filter that keeps cards that are neither deleted nor
        // unavailable.
        return mapNotNull { if (it.deleted || it.isUnavailable()) null else it }
    }


    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_SELECTFAVORITECARD)
    }
}
