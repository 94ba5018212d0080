/*
 * Backs a dashboard of travel cards. It builds card items from the stored OV-chipcard preferences
 * and keeps one of them selected, and it also exposes the greeting, the user name, per-card
 * widgets, snackbar events and a status message. refresh() recomputes the greeting and the card
 * list, then reselects a card through updateSelectedCard, which reads cards.value, so the list
 * must be assigned first. Widgets are loaded and saved in viewModelScope coroutines and posted to
 * LiveData. Status messages are collected from construction until the ViewModel is cleared.
 */
package nl.ns.feature.mijnns.mijnns.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import hirondelle.date4j.DateTime
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.util.Constants
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItem
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItemMapper
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.feature.mijnns.mijnns.cards.toCardType
import nl.ns.feature.mijnns.mijnns.widgets.WidgetsInteractor
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.ResStringResolver
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.helper.ConsumerZakelijkHelper
import nl.ns.lib.mijnns.legacy.usecase.StoreSelectedOvCard
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages
import nl.ns.nessie.components.message.toast.NesMessageToastType
import timber.log.Timber
import nl.ns.framework.localization.content.R as contentR
import nl.ns.framework.localization.content.legacy.R as coreR

internal class MijnNsViewModel(
    private val resStringResolver: ResStringResolver,
    private val consumerZakelijkHelper: ConsumerZakelijkHelper,
    private val mijnNsPreferences: MijnNsPreferences,
    private val widgetsInteractor: WidgetsInteractor,
    private val storeSelectedOvCard: StoreSelectedOvCard,
    private val analytics: AnalyticsTracker,
    private val ovChipCardPreferences: OvChipCardsPreferences,
    private val cardsAdapterItemMapper: CardsAdapterItemMapper,
    private val observeMijnNsStatusMessages: ObserveMijnNsStatusMessages,
    private val checkUserLoggedIn: CheckUserLoggedIn,
) : ViewModel() {

    val greeting = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val cards = MutableLiveData<List<CardsAdapterItem>>()

    /**
     * Holds the current selection. It is written by updateSelectedCard,
     * handleInitialCardNavigation and resetSelectedCard, and observed through visibleCard.
     */
    private val selectedCard: MutableStateFlow<CardsAdapterItem?> = MutableStateFlow(null)

    val visibleCard: LiveData<CardsAdapterItem?> = selectedCard.asLiveData()
    val snackbar = SingleLiveEvent<SnackbarContent>()
    private val widgets = MutableLiveData<List<WidgetConfiguration>>()

    /**
     * Drops deleted cards and maps the rest. The ADD_CARD entry is appended last, and only when
     * the consumer login check passes. Example: two stored cards, one of them deleted, consumer
     * logged in gives [mapped card, ADD_CARD].
     */
    private fun buildCardItems(): List<CardsAdapterItem> {
        val ovChipCards = ovChipCardPreferences.myOvChipCards
            .filter { !it.deleted }
            .map { cardsAdapterItemMapper.map(it) }
        val cardItems = ovChipCards
        return if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            cardItems + CardsAdapterItem(CardsAdapterType.ADD_CARD, null, null, null, false)
        } else {
            cardItems
        }
    }

    private val disposables = CompositeDisposable()

    private val mutableStatusMessageFlow = MutableStateFlow<StatusMessage?>(null)
    /**
     * Carries only the first message of each emitted list, and is null when the list is empty or
     * nothing has arrived yet.
     */
    val message: StateFlow<StatusMessage?> = mutableStatusMessageFlow

    init {
        observeStatusMessages()
    }

    private fun observeStatusMessages() {
        // Collection runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            observeMijnNsStatusMessages().collect { messages ->
                mutableStatusMessageFlow.value = messages.firstOrNull()
            }
        }
    }

    /**
     * The cases are checked in order: an empty or unset list gives null; an ADD_CARD request is
     * kept if the list still has one; a known card number is looked up again so the item from the
     * current list is used; otherwise the favourite wins, else the first item. Example: with cards
     * [A, B(favourite), ADD] and a request for an absent C, B is selected; with no favourite, A is
     * selected.
     */
    private fun updateSelectedCard(newSelectedCard: CardsAdapterItem?) {
        val availableCards = cards.value

        val selectedOrDefaultCard = when {
            availableCards.isNullOrEmpty() -> null

            // If we add "add card", we always want to see 'add card'
            newSelectedCard?.type == CardsAdapterType.ADD_CARD &&
                availableCards.map { it.type }.contains(CardsAdapterType.ADD_CARD) -> newSelectedCard

            // Check if previously selected card is still available
            newSelectedCard?.cardNumber != null &&
                availableCards.any { it.cardNumber == newSelectedCard.cardNumber } -> {
                // Find previously selected card again in the current list
                val cardNumber = newSelectedCard?.cardNumber
                availableCards.firstOrNull { it.cardNumber == cardNumber }
            }
            else ->
                availableCards.firstOrNull { it.isFavorite }
                    ?: availableCards.first()
        }

        selectedCard.value = selectedOrDefaultCard
    }

    override fun onCleared() {
        super.onCleared()
        // Stores null as the selected OV card, so the value set by getWidgets does not outlive
        // this screen.
        storeSelectedOvCard(null)
        disposables.clear()
    }

    fun changeName(newName: String) {
        // Persists the name first so later calls to refresh read it back through the display-name
        // helper.
        mijnNsPreferences.customerName = newName
        userName.value = newName
    }

    fun getNoCardsWidgets() {
        viewModelScope.launch {
            widgetsInteractor.retrieveNoCardWidgets()
                .onSuccess { widgetsList ->
                    Timber.d("Retrieved widgets for no card")
                    // On failure only a log line is written and the previous widget list stays in
                    // place.
                    widgets.postValue(widgetsList)
                }
                .onFailure {
                    Timber.d("Error retrieving widgets for no card ")
                }
        }
    }

    fun getWidgets(card: MyOvChipcard, type: CardsAdapterType) {
        // The card is stored as selected before loading starts, whether or not the load succeeds.
        storeSelectedOvCard(card)
        viewModelScope.launch {
            widgetsInteractor.retrieveWidgets(card, type)
                .onSuccess { widgetsList ->
                    Timber.d("Retrieved widgets for card ${card.cardNumber}")
                    widgets.postValue(widgetsList)
                }
                .onFailure {
                    Timber.d("Error retrieving widgets for card ${card.cardNumber}")
                }
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getWidgets(): MutableLiveData<List<WidgetConfiguration>> = widgets

    @VisibleForTesting
    fun getUserGreeting(currentHour: Int) {
        // Hours 12–17 pick the afternoon string, 18–23 and 0–4 the evening string, and 5–11 fall
        // through to the morning string. Example: hour 4 gives evening, hour 5 gives morning.
        greeting.value = resStringResolver.resolve(
            if (currentHour in 12..17) {
                coreR.string.mijn_ns_goedemiddag
            } else if (currentHour in 18..23 || currentHour in 0..4) {
                coreR.string.mijn_ns_goedenavond
            } else {
                coreR.string.mijn_ns_goedemorgen
            }
        )
        userName.value = consumerZakelijkHelper.usersDisplayName
    }

    fun handleInitialCardNavigation(cardNumber: String) {
        // Uses a freshly built list instead of cards.value, so this works before the first
        // refresh. An unknown number leaves the selection unchanged.
        buildCardItems().firstOrNull { it.cardNumber == cardNumber }?.let {
            selectedCard.value = it
        }
    }

    fun onAddCardResult(cardType: CardType?, success: Boolean) {
        if (success) {
            cardType?.let {
                // A snackbar is only shown when a card type was given; the message depends on
                // whether it is a chipcard, a pass or a payment card.
                snackbar.value = SnackbarContent(
                    type = NesMessageToastType.Default,
                    message = when (cardType) {
                        CardType.OV_CHIPCARD_CONSUMER,
                        CardType.OV_CHIPCARD_BUSINESS,
                        ->
                            ResString.ResId(contentR.string.mijn_ns_add_ocvp_card_success)
                        CardType.OV_PAS_CONSUMER,
                        CardType.OV_PAS_BUSINESS,
                        -> ResString.ResId(contentR.string.mijn_ns_add_ov_pas_card_success)
                        CardType.EMV -> ResString.ResId(contentR.string.mijn_ns_add_payment_card_success)
                    },
                    actionLabel = null,
                )
            }
            // Refresh must run first so cards.value contains the new card. The selection that
            // refresh makes is then replaced by the last item of the added type.
            refresh()
            cards.value?.lastOrNull { it.type.toCardType() == cardType }?.let {
                updateSelectedCard(it)
            }
        }
    }

    fun refresh() {
        // The hour comes from Constants.DEFAULT_TIMEZONE rather than the device's zone.
        val currentHour = DateTime.now(Constants.DEFAULT_TIMEZONE).hour
        getUserGreeting(currentHour)
        updateCards()
    }

    fun resetSelectedCard() {
        // Clears the selection before refresh rebuilds the cards and reselects.
        selectedCard.value = null
        refresh()
    }

    fun saveWidgets(widgets: List<WidgetConfiguration>, cardNumber: String) {
        viewModelScope.launch {
            // The outcome is only logged; callers get no success or failure signal.
            widgetsInteractor.saveWidgets(widgets, cardNumber)
                .onSuccess {
                    Timber.d("Saved widgets for card $cardNumber")
                }
                .onFailure {
                    Timber.d("Error saving widgets for card $cardNumber")
                }
        }
    }

    fun selectCardItem(cardsAdapterItem: CardsAdapterItem) {
        updateSelectedCard(cardsAdapterItem)
    }

    fun trackScreen() {
        analytics.trackScreen(Avo.ScreenName.MYNS_DASHBOARD)
    }

    fun userIsLoggedIn(): Boolean {
        return mijnNsPreferences.isLoggedIn
    }

    private fun updateCards() {
        // Cards are assigned before reselecting because updateSelectedCard reads cards.value. The
        // visible card is passed so the same card number stays selected when it still exists.
        cards.value = buildCardItems()
        updateSelectedCard(visibleCard.value)
    }
}
