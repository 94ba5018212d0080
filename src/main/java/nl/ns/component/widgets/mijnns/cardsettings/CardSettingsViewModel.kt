/*
 * Backs a settings screen for one OV-chipcard, where the user can delete the card, make it the
 * favorite or edit its custom name. The view calls the public methods, and results come back in
 * two ways: SingleLiveEvent values carry prompts, errors, the loader state and parent refreshes,
 * while state flows and a shared flow serve the name editor. setCard must run before naming,
 * because validation and saving read the card from selectedCardFlow. While a booking is active,
 * deleting the favorite card or changing the favorite is refused with a prompt.
 */
package nl.ns.component.widgets.mijnns.cardsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.NameValidationResult
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCards
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import timber.log.Timber

class CardSettingsViewModel(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val setMyOvChipCards: SetMyOvChipCards,
    private val saveCardCustomName: SaveCardCustomName,
    private val isThereAnActiveBooking: IsThereAnActiveBooking,
    private val deleteCard: DeleteCard,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Dialogs the view may show; of these, only ConfirmDeleteCardFromMyNS has a follow-up here,
     * onDeleteCardFromMyNSConfirmed.
     */
    sealed interface Prompt {
        object ConfirmDeleteCardFromMyNS : Prompt

        object DoNotDeleteFavoriteCardDuringActiveBooking : Prompt

        object DoNotChangeFavoriteCardDuringActiveBooking : Prompt
    }

    /**
     * Kept so onSaveCustomNameClicked can ignore repeated taps while a save is still running.
     */
    private var saveCustomNameJob: Job? = null

    private val disposables = CompositeDisposable()
    private val errorMessageEvent = SingleLiveEvent<Int>()
    val errorMessage: SingleLiveEvent<Int> = errorMessageEvent

    /**
     * Set to true only by updateFavorite; as plain LiveData it keeps that value for observers that
     * attach later.
     */
    val setFavorite = MutableLiveData<Boolean>()

    private val refreshParentEvent = SingleLiveEvent<Unit>()
    val refreshParent: LiveData<Unit> = refreshParentEvent

    private val progressLoaderEvent = SingleLiveEvent<Boolean>()
    val progressLoader: LiveData<Boolean> = progressLoaderEvent

    private val selectedCardFlow = MutableStateFlow<MyOvChipcard?>(null)

    /**
     * Built while selectedCardFlow is still null, so it starts as an empty name until setCard
     * replaces it.
     */
    private val customNameFlow =
        MutableStateFlow(CardCustomName(selectedCardFlow.value?.customName.orEmpty()))

    val customNameInput: StateFlow<CardCustomName> = customNameFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, customNameFlow.value)

    /**
     * The card type is read from selectedCardFlow at the moment each name arrives, so only name
     * emissions trigger re-validation; until the first one the result is Valid.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val enteredCustomNameValidationFlow: StateFlow<NameValidationResult> = customNameFlow
        .mapLatest { name -> name.validate(selectedCardFlow.value?.cardType) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NameValidationResult.Valid)

    val enteredCustomNameValidationResult: StateFlow<NameValidationResult> =
        enteredCustomNameValidationFlow

    /**
     * No replay: results emitted while nothing collects are not delivered later.
     */
    private val saveCustomNameResultFlow = MutableSharedFlow<SaveCardCustomNameResult>()
    val saveCustomNameResult: SharedFlow<SaveCardCustomNameResult> = saveCustomNameResultFlow

    private val promptEvent = SingleLiveEvent<Prompt>()
    val prompt: LiveData<Prompt> = promptEvent

    override fun onCleared() {
        super.onCleared()
        this.disposables.clear()
    }

    /**
     * The checks run in order, for example: a favorite card during an active booking is refused
     * even when deleteFromMyNS is true; otherwise deleteFromMyNS asks for confirmation; otherwise
     * the card is removed locally, while a business card is left as it is with no message.
     */
    fun onDeleteCardPressed(card: MyOvChipcard, deleteFromMyNS: Boolean) {
        viewModelScope.launch {
            if (card.isFavorite && isThereAnActiveBooking()) {
                promptEvent.value = Prompt.DoNotDeleteFavoriteCardDuringActiveBooking
            } else if (deleteFromMyNS) {
                promptEvent.value = Prompt.ConfirmDeleteCardFromMyNS
            } else {
                /* Business cards can only be deleted from MyNS */
                if (card.cardType != CardType.OV_CHIPCARD_BUSINESS) {
                    removeCardAndPopupError(card, false)
                }
            }
        }
    }

    fun onDeleteCardFromMyNSConfirmed(card: MyOvChipcard) =
        viewModelScope.launch {
            removeCardAndPopupError(card, true)
        }

    /**
     * The loader is cleared and the parent refreshed whether the delete succeeded or failed; an
     * error message is added only on failure.
     */
    private suspend fun removeCardAndPopupError(card: MyOvChipcard, deleteFromMyNS: Boolean) {
        progressLoaderEvent.value = true
        val result = deleteCard(card, deleteFromMyNS)
        result.exceptionOrNull()?.let {
            showDeleteError(it)
        }
        progressLoaderEvent.value = false
        refreshParentEvent()
    }

    /**
     * A CustomerApiException supplies its own message resource; any other error falls back to the
     * generic one.
     */
    private fun showDeleteError(error: Throwable) {
        val resourceId = if (error is CustomerApiException) {
            error.errorType.resourceId
        } else {
            R.string.mijn_ns_error_unkown
        }
        Timber.e(error, "Error removing card from MijnNS")
        errorMessageEvent.postValue(resourceId)
    }

    fun makeFavorite(card: MyOvChipcard) {
        viewModelScope.launch {
            if (isThereAnActiveBooking()) {
                promptEvent.value = Prompt.DoNotChangeFavoriteCardDuringActiveBooking
            } else {
                updateFavorite(card)
            }
        }
    }

    /**
     * Rewrites the flag on every stored card so only the matching card number stays favorite; for
     * example, with A favorite and B chosen, A becomes false and B true, and the whole list is
     * stored again.
     */
    private fun updateFavorite(card: MyOvChipcard) {
        val cards = getMyOvChipCards()
        cards.forEach { currentProviderCard ->
            currentProviderCard.isFavorite = currentProviderCard.cardNumber == card.cardNumber
        }
        setMyOvChipCards(ArrayList(cards))
        setFavorite.value = true
        refreshParentEvent()
    }

    fun onCustomNameChange(customName: CardCustomName) {
        // Emitting to a MutableStateFlow cannot fail.
        customNameFlow.tryEmit(customName)
    }

    /**
     * If no card is set, the name is invalid for its card type or a save is still running, it
     * returns without emitting anything.
     */
    fun onSaveCustomNameClicked() {
        val card = selectedCardFlow.value ?: return
        val customName = customNameFlow.value

        if (customName.isValid(card.cardType).not()) return

        if (saveCustomNameJob?.isActive == true) return

        // Emits Loading, then Success when the save succeeded or Error when it failed.
        saveCustomNameJob = viewModelScope.launch {
            saveCustomNameResultFlow.emit(SaveCardCustomNameResult.Loading)
            val saveResult = saveCardCustomName(card, customName.name)
            if (saveResult.isSuccess) {
                saveCustomNameResultFlow.emit(SaveCardCustomNameResult.Success(customName))
            }
            if (saveResult.exceptionOrNull() != null) {
                saveCustomNameResultFlow.emit(
                    SaveCardCustomNameResult.Error(
                        ResString.ResId(R.string.mijn_ns_edit_card_alias_error),
                    ),
                )
            }
        }
    }

    /**
     * The card is set before the name, so the validation triggered by the name uses the new card
     * type.
     */
    fun setCard(card: MyOvChipcard) {
        selectedCardFlow.tryEmit(card)
        customNameFlow.tryEmit(CardCustomName(card.customName.orEmpty()))
    }

    /**
     * Records the name-edit screen as an analytics screen view.
     */
    fun trackEditCardCustomNameScreen() {
        analyticsTracker.trackScreen(
            screenName = Avo.ScreenName.MYNS_CHANGECARDNAME,
        )
    }
}
