/*
 * Drives a screen for linking a payment card by reference number, amount and custom name. Each
 * input handler cleans or parses its value, then swaps the immutable State in a LiveData for a
 * copy made by a private extension function, keeping the error flags in step with the input.
 * onAddSelected either only reveals every validation error or, when all input is valid, links the
 * card on a background dispatcher, refreshes consumer cards after Success or AlreadyCoupled, and
 * stores the result. Screen changes go out through the navigation event, not through State.
 */
package nl.ns.feature.addcard.paymentcard

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.component.common.viewmodel.update
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.feature.addcard.paymentcard.usecase.ConvertAmountToCents
import nl.ns.feature.addcard.paymentcard.usecase.OVPayCardLinker
import nl.ns.feature.addcard.paymentcard.usecase.ParseAmountInput
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.NameValidationResult

/**
 * The linking and the refresh run on backgroundDispatcher, which is Dispatchers.IO unless another
 * dispatcher is passed in.
 */
internal class AddPaymentCardViewModel(
    private val linkOVPayCard: OVPayCardLinker,
    private val refreshConsumerCards: RefreshConsumerCards,
    private val parseAmountInput: ParseAmountInput,
    private val convertAmountToCents: ConvertAmountToCents,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Carries Cancel, Done and HowTo apart from State; it is set through value, so it is written
     * from the main thread.
     */
    val navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()

    /**
     * NONE is the starting value, and it is also where a second tap on the option that is already
     * selected leads back to.
     */
    enum class SelectedOptionCheckedInWithPaymentCard {
        NONE,
        YES,
        NO
    }

    /**
     * linkingResult stays null until a link attempt ends, and it is cleared again when a new
     * attempt starts.
     */
    data class State(
        val selectedOptionCheckedInWithPaymentCard: SelectedOptionCheckedInWithPaymentCard,
        val referenceNumber: String,
        val amount: String,
        val showReferenceNumberError: Boolean,
        val showEmptyAmountError: Boolean,
        val customName: CardCustomName?,
        @StringRes val nameValidationErrorMessageResId: Int?,
        val isLinking: Boolean = false,
        val linkingResult: LinkOVPayCardResult? = null
    )

    /**
     * All error flags start off even though the empty reference is invalid, so errors show only
     * after typing or pressing add.
     */
    private val stateLiveData: MutableLiveData<State> = MutableLiveData(
        State(
            selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NONE,
            referenceNumber = "",
            amount = "",
            showReferenceNumberError = false,
            showEmptyAmountError = false,
            customName = null,
            nameValidationErrorMessageResId = null
        )
    )

    val state: LiveData<State> = stateLiveData

    fun onAddDone() {
        navigation.value = AddPaymentCardViewModel.Navigation.Done
    }

    fun onAddSelected() {
        val referenceNumber = stateLiveData.requireValue().referenceNumber
        val amount = stateLiveData.requireValue().amount
        // customName is read with a safe call because null means no name has been entered yet, and
        // the check below treats that as invalid.
        val customName = stateLiveData.value?.customName
        // Fails on a reference number that is not exactly 14 characters, an empty amount, a
        // missing name or a name that does not pass EMV validation.
        if (referenceNumber.isReferenceNumberInvalid() ||
            amount.isEmpty() ||
            customName == null ||
            !customName.isValid(CardType.EMV)
        ) {
            // Recomputes all three error fields at once, so errors for fields the user never
            // touched appear too; no linking starts.
            stateLiveData.update { state ->
                state.applyAddInput(amount, referenceNumber, customName)
            }
        } else {
            viewModelScope.launch {
                // Runs on the main thread before the background work, marking the screen busy and
                // dropping the previous result.
                stateLiveData.update { it.startLinking() }
                val result = withContext(backgroundDispatcher) {
                    val amountInCents = convertAmountToCents(amount)
                    val linkResult = linkOVPayCard.link(
                        referenceNumber,
                        amountInCents,
                        customName.name
                    )
                    // A newly or previously coupled card shows up only after the consumer cards are refreshed
                    if (linkResult == LinkOVPayCardResult.Success || linkResult == LinkOVPayCardResult.AlreadyCoupled) {
                        refreshConsumerCards(true)
                    }
                    linkResult
                }
                // Back on viewModelScope's main dispatcher; every result, failures included,
                // clears isLinking and is kept for the UI.
                stateLiveData.update { state ->
                    state.applyLinkResult(result)
                }
                // Only Success leaves the screen; AlreadyCoupled and other results keep the user
                // here with linkingResult set.
                if (result == LinkOVPayCardResult.Success) {
                    navigation.value = AddPaymentCardViewModel.Navigation.Done
                }
            }
        }
    }

    private fun State.applyAddInput(
        amount: String,
        referenceNumber: String,
        customName: CardCustomName?
    ) = copy(
        showReferenceNumberError = referenceNumber.isReferenceNumberInvalid(),
        showEmptyAmountError = amount.isEmpty(),
        nameValidationErrorMessageResId = customName.resolveCustomNameError()
    )

    private fun State.startLinking() = copy(
        isLinking = true,
        linkingResult = null
    )

    private fun State.applyLinkResult(result: LinkOVPayCardResult) = copy(
        isLinking = false,
        linkingResult = result
    )

    fun onAmountChanged(amount: String) {
        // The parsed value is stored, not the raw text, so an input that parses to empty shows the
        // amount error at once.
        val parsedAmount = parseAmountInput(amount)
        stateLiveData.update { state ->
            state.applyAmount(parsedAmount)
        }
    }

    private fun State.applyAmount(amount: String) = copy(
        amount = amount,
        showEmptyAmountError = amount.isEmpty()
    )

    fun onCancelSelected() {
        navigation.value = AddPaymentCardViewModel.Navigation.Cancel
    }

    /**
     * Acts as a toggle: tapping NO while NO is selected clears it to NONE, and otherwise NO
     * replaces YES or NONE.
     */
    fun onCheckedInWithPaymentCardNoSelected() {
        if (stateLiveData.requireValue().selectedOptionCheckedInWithPaymentCard == AddPaymentCardViewModel.SelectedOptionCheckedInWithPaymentCard.NO) {
            stateLiveData.update { state ->
                state.unselectCheckedInWithPaymentCardNo()
            }
        } else {
            stateLiveData.update { state ->
                state.selectCheckedInWithPaymentCardNo()
            }
        }
    }

    private fun State.unselectCheckedInWithPaymentCardNo() = copy(
        selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NONE
    )

    private fun State.selectCheckedInWithPaymentCardNo() = copy(
        selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NO
    )

    /**
     * Mirrors the NO toggle: YES when YES is already selected goes back to NONE.
     */
    fun onCheckedInWithPaymentCardYesSelected() {
        if (stateLiveData.requireValue().selectedOptionCheckedInWithPaymentCard == AddPaymentCardViewModel.SelectedOptionCheckedInWithPaymentCard.YES) {
            stateLiveData.update { state ->
                state.unselectCheckedInWithPaymentCardYes()
            }
        } else {
            stateLiveData.update { state ->
                state.selectCheckedInWithPaymentCardYes()
            }
        }
    }

    private fun State.unselectCheckedInWithPaymentCardYes() = copy(
        selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NONE
    )

    private fun State.selectCheckedInWithPaymentCardYes() = copy(
        selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.YES
    )

    fun onCustomNameChanged(customName: CardCustomName) {
        stateLiveData.update { state ->
            state.applyCustomName(customName)
        }
    }

    /**
     * The name error is recomputed on every change, so it appears while typing and not only on
     * add.
     */
    private fun State.applyCustomName(customName: CardCustomName) = copy(
        customName = customName,
        nameValidationErrorMessageResId = customName.resolveCustomNameError()
    )

    fun onHowToSelected() {
        navigation.value = AddPaymentCardViewModel.Navigation.HowTo
    }

    fun onReferenceNumberChanged(referenceNumber: String) {
        // \w keeps letters, digits and underscore, so "ab-12 cd_3" becomes "ab12cd_3", then
        // "AB12CD_3", which has 8 characters and sets the error.
        val alphaNumericText = referenceNumber.replace("[^\\w]".toRegex(), "")
        val uppercaseReference = alphaNumericText.uppercase()
        // Longer input is cut to 14 characters, so after this step the error can only mean the
        // value is too short.
        val sliceReference = uppercaseReference.take(n = 14)
        stateLiveData.update { state ->
            state.applyReferenceNumber(sliceReference)
        }
    }

    private fun State.applyReferenceNumber(referenceNumber: String) = copy(
        referenceNumber = referenceNumber,
        showReferenceNumberError = referenceNumber.isReferenceNumberInvalid()
    )

    /**
     * Only the length is checked; the content is limited only by the cleaning in
     * onReferenceNumberChanged.
     */
    private fun String.isReferenceNumberInvalid() = length != 14

    /**
     * A null name maps to the not-present error, so a missing name is flagged on add; any other
     * name is checked against EMV, the same type onAddSelected uses.
     */
    private fun CardCustomName?.resolveCustomNameError(): Int? =
        if (this == null)
            NameValidationResult.ErrorNameIsNotPresent.resolveErrorMessageResId()
        else
            this.validate(CardType.EMV).resolveErrorMessageResId()

    sealed class Navigation {
        object Cancel : Navigation()
        object Done : Navigation()
        object HowTo : Navigation()
    }

}
