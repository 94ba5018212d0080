/*
 * Holds the state of a dashboard screen that shows a greeting, the user's name, a horizontal list
 * of stored cards, the card in view, widgets and a status message. Cards are rebuilt from
 * preferences each time refresh runs, and updateSelection then decides which card is visible, so
 * refresh should run before relying on cards. Widget loads and saves run as RxJava calls on the io
 * scheduler whose disposables collect in one CompositeDisposable, cleared in onCleared. Status
 * messages arrive through a coroutine flow started in init and scoped to viewModelScope.
 */
package nl.ns.android.ui.mijnns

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

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.component.common.util.Constants
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItem
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItemMapper
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.feature.mijnns.mijnns.cards.toCardType
import nl.ns.feature.onboarding.helper.ConsumerZakelijkHelper
import nl.ns.android.domein.widgets.WidgetsInteractor
import nl.ns.feature.mijnns.mijnns.viewmodel.SnackbarContent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.ResStringResolver
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.localization.content.R.string as em_string
import nl.ns.framework.storage.legacy.MijnNsPreferences
import nl.ns.framework.threading.rxjava.SchedulerProvider
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.StoreSelectedOvCard
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages
import nl.ns.nessie.components.message.toast.NesMessageToastType

import timber.log.Timber

class MijnNsViewModel(
    private val resStringResolver: ResStringResolver,
    private val consumerZakelijkHelper: ConsumerZakelijkHelper,
    private val mijnNsPreferences: MijnNsPreferences,
    private val widgetsInteractor: WidgetsInteractor,
    private val storeSelectedOvCard: StoreSelectedOvCard,
    private val analytics: AnalyticsTracker,
    private val ovChipCardPreferences: OvChipCardsPreferences,
    private val cardsAdapterItemMapper: CardsAdapterItemMapper,
    private val schedulerProvider: SchedulerProvider,
    private val observeMijnNsStatusMessages: ObserveMijnNsStatusMessages,
    private val checkUserLoggedIn: CheckUserLoggedIn
) : ViewModel() {
    /**
     * Owns every widget subscription started here so that onCleared can dispose them in one call.
     */
    private val compositeSubscription = CompositeDisposable()

    val greeting = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val cards = MutableLiveData<List<CardsAdapterItem>>()
    /**
     * Private mutable source of the visible card, exposed read-only as LiveData; null means no
     * card is selected.
     */
    private val _visibleCard = MutableStateFlow<CardsAdapterItem?>(value = null)
    val visibleCard: LiveData<CardsAdapterItem?> = _visibleCard.asLiveData()
    val snackbar = SingleLiveEvent<SnackbarContent>()
    val widgets = MutableLiveData<List<WidgetConfiguration>>()

    /**
     * Holds only the first message of the latest emission, or null when that emission is empty.
     */
    internal val _message = MutableStateFlow<StatusMessage?>(value = null)
    val message: StateFlow<StatusMessage?> = _message

    /**
     * Recomputed on every read, never cached: stored cards minus those marked deleted, mapped to
     * adapter items, with one trailing add-card item only for a consumer logged in based on
     * features. Appending null and filtering it out keeps the add-card item optional in one chain.
     */
    private val activeCardAdapterItems: List<CardsAdapterItem>
        get() =
            ovChipCardPreferences.myOvChipCards
                .filterNot(MyOvChipcard::deleted)
                .map(cardsAdapterItemMapper::map)
                .plus(
                    if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures) {
                        CardsAdapterItem(CardsAdapterType.ADD_CARD, null, null, null, false, false)
                    } else {
                        null
                    }
                ).filterNotNull()

    init {
        handleStatusMessages()
    }

    private fun handleStatusMessages() {
        // The collection stops when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch {
            observeMijnNsStatusMessages.invoke().collect {
                _message.value = it.firstOrNull()
            }
        }
    }

    /**
     * Persists the name first, then publishes it so the screen shows the new value at once.
     */
    fun changeName(newName: String) {
        mijnNsPreferences.customerName = newName
        userName.value = newName
    }

    /**
     * The result is posted to widgets; on failure only a debug line is logged and widgets keeps
     * its previous value.
     */
    fun getNoCardsWidgets() {
        widgetsInteractor
            .retrieveNoCardWidgets()
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.mainThread)
            .subscribe(
                {
                    Timber.d("Retrieved widgets for no card")
                    widgets.postValue(it)
                },
                {
                    Timber.d("Error retrieving widgets for no card ")
                }
            ).also { compositeSubscription.add(it) }
    }

    /**
     * Hours 12 to 17 give the afternoon text, 18 to 23 and 0 to 4 the evening text, and 5 to 11
     * fall to the morning text; for example hour 3 gives the evening greeting and hour 9 the
     * morning one. The display name is refreshed in the same call.
     */
    @VisibleForTesting
    fun getUserGreeting(currentHour: Int) {
        val greetingId =
            when (currentHour) {
                in 12..17 -> {
                    R.string.mijn_ns_goedemiddag
                }

                in 18..23, in 0..4 -> {
                    R.string.mijn_ns_goedenavond
                }

                else -> {
                    R.string.mijn_ns_goedemorgen
                }
            }
        greeting.value = resStringResolver.resolve(greetingId)
        userName.value = consumerZakelijkHelper.getUsersDisplayName()
    }

    /**
     * If no active card has this number, the visible card is left as it was.
     */
    fun handleInitialCardNavigation(cardNumber: String) {
        activeCardAdapterItems.find { it.cardNumber == cardNumber }?.let { card ->
            _visibleCard.value = card
        }
    }

    /**
     * A failed add does nothing: no snackbar and no refresh.
     */
    fun onAddCardResult(
        cardType: CardType,
        success: Boolean
    ) {
        if (success) {
            val stringResId =
                when (cardType) {
                    CardType.OV_CHIPCARD_CONSUMER,
                    CardType.OV_CHIPCARD_BUSINESS,
                    -> em_string.mijn_ns_add_ocvp_card_success
                    CardType.EMV -> em_string.mijn_ns_add_payment_card_success
                    CardType.OV_PAS_CONSUMER -> em_string.mijn_ns_add_ov_pas_card_success
                }
            snackbar.value = SnackbarContent(
                type = NesMessageToastType.default,
                titleResId = ResString.ResId(stringResId),
                action = null
            )
            // Refresh must run first so that cards contains the newly added card before it is
            // searched.
            refresh()
            // The last card of the added type is taken as the new one, since stored cards come
            // before the add-card item in list order.
            cards.value?.findLast { it.type.toCardType() == cardType }?.let { card ->
                updateSelection(card)
            }
        }
    }

    /**
     * Clears the stored selected card and disposes every pending widget subscription.
     */
    override fun onCleared() {
        super.onCleared()
        storeSelectedOvCard(null)
        compositeSubscription.clear()
    }

    fun refresh() {
        // The hour comes from the default time zone, so the greeting follows that zone rather than
        // the device zone.
        val dateTimeNow = DateTime.now(Constants.DEFAULT_TIMEZONE)
        getUserGreeting(dateTimeNow.hour)
        updateCards()
    }

    /**
     * Clearing first makes updateSelection fall back to the favorite card, or else the first item.
     */
    fun resetSelectedCard() {
        _visibleCard.value = null
        refresh()
    }

    /**
     * Only logs the outcome; nothing is published to the screen on success or failure.
     */
    fun saveWidgets(
        widgets: List<WidgetConfiguration>,
        cardNumber: String
    ) {
        widgetsInteractor
            .saveWidgets(widgets, cardNumber)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.mainThread)
            .subscribe(
                {
                    Timber.d("Saved widgets for card $cardNumber")
                },
                {
                    Timber.d("Error saving widgets for card $cardNumber")
                }
            ).also { compositeSubscription.add(it) }
    }

    fun selectCardItem(cardsAdapterItem: CardsAdapterItem) {
        updateSelection(cardsAdapterItem)
    }

    fun trackScreen() {
        analytics.trackScreen(Avo.ScreenName.MYNS_DASHBOARD)
    }

    fun userIsLoggedIn(): Boolean = mijnNsPreferences.isLoggedIn

    /**
     * Reselects the currently visible card against the new list, so a card that was deleted or has
     * gone falls back to another one.
     */
    private fun updateCards() {
        cards.value = activeCardAdapterItems
        updateSelection(visibleCard.value)
    }

    // Keeps the add-card item or a card with the same number, else falls back to the favorite or the first card.
    private fun updateSelection(newSelectedCard: CardsAdapterItem?) {
        // With no list or an empty one, nothing can be visible; this also covers a call made
        // before any refresh.
        val cardsList = cards.value
        if (cardsList.isNullOrEmpty()) {
            _visibleCard.value = null
            return
        }

        // The add-card item is kept only while the list still offers one, so it is dropped when
        // the user is no longer a logged-in consumer.
        if (newSelectedCard?.type == CardsAdapterType.ADD_CARD && cardsList.any { it.type == CardsAdapterType.ADD_CARD }) {
            _visibleCard.value = newSelectedCard
            return
        }

        val newCard = newSelectedCard?.cardNumber?.let { id -> cardsList.find { id == it.cardNumber } }
        if (newCard != null) {
            _visibleCard.value = newCard
            return
        }

        // Example: for cards A, B marked favorite, and the add-card item, a request for a number
        // not in the list selects B; with no favorite it selects A.
        val favorite = cardsList.find { it.isFavorite }
        _visibleCard.value = favorite ?: cardsList.first()
    }

    fun getWidgets(
        card: MyOvChipcard,
        type: CardsAdapterType
    ) {
        // The card is stored as selected before its widgets are requested, and that store is
        // undone in onCleared.
        storeSelectedOvCard.invoke(card)
        widgetsInteractor
            .retrieveWidgets(card, type)
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.mainThread)
            .subscribe(
                {
                    Timber.d("Retrieved widgets for card ${card.cardNumber}")
                    widgets.postValue(it)
                },
                {
                    Timber.d("Error retrieving widgets for card ${card.cardNumber}")
                }
            ).also { compositeSubscription.add(it) }
    }
}
