/*
 * Backs a screen for one saved OV-chipcard, where the user can rename it, make it the favorite, or
 * delete it, either locally or from the account. setCard seeds both the card state and the name
 * input. Each name change is revalidated against that card's type, and saving reports Loading,
 * then Success or Error, through a shared flow. Favorite changes and deletions first check for an
 * active booking and may answer with a prompt instead of acting. After a delete or favorite
 * change, refreshParent fires so the enclosing view reloads.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.NameValidationResult
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking

import timber.log.Timber

class CardSettingsViewModel(
    private val cardsPreferences: OvChipCardsPreferences,
    private val saveCardCustomName: SaveCardCustomName,
    private val isThereAnActiveBooking: IsThereAnActiveBooking,
    private val deleteCard: DeleteCard,
) : ViewModel() {

    private var saveCustomNameJob: Job? = null

    private val compositeDisposable = CompositeDisposable()

    val errorMessage = SingleLiveEvent<Int>()
    val setFavorite = MutableLiveData<Boolean>()
    private val _refreshParent = SingleLiveEvent<Unit>()
    val refreshParent: LiveData<Unit> = _refreshParent
    private val _progressLoader = SingleLiveEvent<Boolean>()
    val progressLoader: LiveData<Boolean> = _progressLoader

    private val _myOvChipcard = MutableStateFlow<MyOvChipcard?>(null)

    /**
     * Built while the card is still null, so the input starts as an empty name until setCard
     * replaces it.
     */
    private val _customNameInput = MutableStateFlow(CardCustomName(_myOvChipcard.value?.customName.orEmpty()))
    val customNameInput: StateFlow<CardCustomName> = _customNameInput
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _customNameInput.value
        )

    /**
     * The card is read when each name arrives, so validation uses the card type current at that
     * moment, which is null before setCard. The initial Valid keeps an untouched field from
     * showing an error.
     */
    val enteredCustomNameValidationResult = _customNameInput.mapLatest {
        it.validate(_myOvChipcard.value?.cardType)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = NameValidationResult.Valid
    )

    /**
     * Without replay or buffer, a result emitted while nothing collects is lost.
     */
    private val _saveCustomNameResult = MutableSharedFlow<SaveCardCustomNameResult>()
    val saveCustomNameResult: SharedFlow<SaveCardCustomNameResult> = _saveCustomNameResult

    private val _prompt = SingleLiveEvent<Prompt>()
    val prompt: LiveData<Prompt> = _prompt

    sealed interface Prompt {
        object ConfirmDeleteCardFromMyNS : Prompt
        object DoNotDeleteFavoriteCardDuringActiveBooking : Prompt
        object DoNotChangeFavoriteCardDuringActiveBooking : Prompt
    }

    /**
     * The loader is hidden and the parent refreshed whether or not the delete failed. Failures
     * surface only through errorMessage.
     */
    internal suspend fun delete(card: MyOvChipcard, deleteFromMyNS: Boolean) {
        _progressLoader.value = true
        deleteCard(card, deleteFromMyNS)
            .onFailure(::onErrorDeletingCard)
        _progressLoader.value = false
        _refreshParent.invoke()
    }

    /**
     * A CustomerApiException supplies its own message resource. Any other error falls back to the
     * generic unknown-error string.
     */
    private fun onErrorDeletingCard(error: Throwable) {
        val errorType: Int = if (error is CustomerApiException) {
            error.errorType.resourceId
        } else {
            R.string.mijn_ns_error_unkown
        }
        Timber.e(error, "Error removing card from MijnNS")
        errorMessage.postValue(errorType)
    }


    /**
     * Rewrites the flag on every stored card so only the matching card number stays favorite. For
     * example, with cards A and B and B chosen, A becomes false and B true. The copied list is
     * assigned back so the preference setter stores it.
     */
    private fun updateFavoriteCard(card: MyOvChipcard) {
        val savedCards = cardsPreferences.myOvChipCards

        for (c in savedCards) {
            c.isFavorite = c.cardNumber == card.cardNumber
        }

        cardsPreferences.myOvChipCards = ArrayList(savedCards)

        setFavorite.setValue(true)
        _refreshParent.invoke()
    }

    /**
     * While a booking is active the favorite is left unchanged and a prompt is shown instead.
     */
    fun makeFavorite(card: MyOvChipcard) {
        viewModelScope.launch {
            if (isThereAnActiveBooking()) {
                _prompt.value = Prompt.DoNotChangeFavoriteCardDuringActiveBooking
            } else {
                updateFavoriteCard(card)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Emitting a name equal to the current one does not re-trigger validation, since a StateFlow
     * skips equal values.
     */
    fun onCustomNameChange(customName: CardCustomName) {
        _customNameInput.tryEmit(customName)
    }

    fun onDeleteCardFromMyNSConfirmed(card: MyOvChipcard) = viewModelScope.launch {
        delete(card, true)
    }

    /**
     * A favorite card during an active booking is blocked before anything else. Removing a card
     * from the account waits for confirmation, which returns through
     * onDeleteCardFromMyNSConfirmed. A local-only delete of a business card does nothing.
     */
    fun onDeleteCardPressed(card: MyOvChipcard, deleteFromMyNS: Boolean) {
        viewModelScope.launch {
            if (card.isFavorite && isThereAnActiveBooking()) {
                _prompt.value = Prompt.DoNotDeleteFavoriteCardDuringActiveBooking
                return@launch
            }

            if (deleteFromMyNS) {
                // Don't delete straight away. First ask for confirmation from the user.
                _prompt.value = Prompt.ConfirmDeleteCardFromMyNS
            } else if (card.cardType != CardType.OV_CHIPCARD_BUSINESS) {
                // Business cards are not deleted locally.
                delete(card, false)
            }
        }
    }

    /**
     * Returns silently when no card is set, the name is invalid for the card type, or a save is
     * still running. The last check keeps repeated taps from starting parallel saves.
     */
    fun onSaveCustomNameClicked() {
        val card = _myOvChipcard.value ?: return
        val customName = _customNameInput.value
        if (!customName.isValid(card.cardType)) return
        if (saveCustomNameJob?.isActive == true) return

        saveCustomNameJob = viewModelScope.launch {
            _saveCustomNameResult.emit(SaveCardCustomNameResult.Loading)
            saveCardCustomName(card, customName)
                .onSuccess { _saveCustomNameResult.emit(SaveCardCustomNameResult.Success(customName)) }
                .onFailure { _saveCustomNameResult.emit(SaveCardCustomNameResult.Error(ResString.ResId(R.string.mijn_ns_edit_card_alias_error))) }
        }
    }

    /**
     * The card is emitted before the name so that validating the new name reads this card's type.
     */
    fun setCard(card: MyOvChipcard) {
        _myOvChipcard.tryEmit(card)
        _customNameInput.tryEmit(CardCustomName(card.customName.orEmpty()))
    }
}
