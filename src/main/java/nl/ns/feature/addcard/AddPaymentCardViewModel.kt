/*
 * Runs a form for linking a payment card from a reference number, an amount, a custom name and a
 * yes/no/none choice. Each input handler cleans its value and writes a new copy of the immutable
 * State into mutableState, which the UI sees read-only through state. onAddSelected checks every
 * field at once and either shows the matching errors or starts a coroutine that converts the
 * amount, links the card and refreshes the profile on backgroundDispatcher. Screen changes are
 * posted to navigation, and Done is posted only by onAddDone or after a successful link.
 */
package nl.ns.feature.addcard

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
import nl.ns.feature.addcard.usecase.ConvertAmountToCents
import nl.ns.feature.addcard.usecase.OVPayCardLinker
import nl.ns.feature.addcard.usecase.ParseAmountInput
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.NameValidationResult

/**
 * backgroundDispatcher defaults to Dispatchers.IO and runs the amount conversion, card linking and
 * profile refresh in onAddSelected.
 */
@Suppress("TooManyFunctions")
class AddPaymentCardViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val linkOVPayCard: OVPayCardLinker,
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val parseAmountInput: ParseAmountInput,
    private val convertAmountToCents: ConvertAmountToCents,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val state: LiveData<State>
    /**
     * The form starts with empty inputs, no name and no option chosen, and all error flags false,
     * so errors stay hidden until the user edits a field or taps add.
     */
    private val mutableState = MutableLiveData(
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

    init {
        // state is the same object as mutableState, typed as LiveData so observers cannot write to
        // it.
        state = mutableState
    }

    fun onAddDone() {
        navigation.value = Navigation.Done
    }

    fun onAddSelected() {
        analyticsTracker.trackSelectContent("button", "add_payment_card")
        val referenceNumber = mutableState.requireValue().referenceNumber
        val amount = mutableState.requireValue().amount
        val customName = mutableState.value?.customName
        // Any one failing check blocks linking: a reference number that is not exactly 14
        // characters, an empty amount, a missing name, or a name that fails EMV validation.
        val hasErrors = isInvalidReferenceNumber(referenceNumber) || amount.isEmpty() ||
            customName == null || !customName.isValid(CardType.EMV)
        if (hasErrors) {
            // All three error fields are recomputed together, so a field that is now correct has
            // its earlier error cleared.
            mutableState.update { currentState ->
                currentState.copy(
                    showReferenceNumberError = isInvalidReferenceNumber(referenceNumber),
                    showEmptyAmountError = amount.isEmpty(),
                    nameValidationErrorMessageResId = getNameValidationErrorResId(customName)
                )
            }
        } else {
            // customName is known to be non-null here, because a null name makes hasErrors true.
            viewModelScope.launch {
                // The previous linkingResult is cleared before the new attempt, so the UI never
                // shows an old result while linking.
                mutableState.update { currentState ->
                    currentState.copy(isLinking = true, linkingResult = null)
                }
                val result = withContext(backgroundDispatcher) {
                    val amountInCents = convertAmountToCents(amount)
                    val linkResult = linkOVPayCard.link(referenceNumber, amountInCents, customName)
                    // The profile is refreshed only after a successful link, and inside
                    // withContext, so the refresh has finished before Done is posted.
                    if (linkResult == LinkOVPayCardResult.Success) {
                        refreshConsumerProfile()
                    }
                    linkResult
                }
                mutableState.update { currentState ->
                    currentState.copy(isLinking = false, linkingResult = result)
                }
                if (result == LinkOVPayCardResult.Success) {
                    navigation.value = Navigation.Done
                }
            }
        }
    }

    fun onAmountChanged(amount: String) {
        // If the cleaned amount is empty, the empty-amount error is shown at once, for example
        // after the user clears the field.
        val filteredAmount = parseAmountInput(amount)
        mutableState.update { currentState ->
            currentState.copy(amount = filteredAmount, showEmptyAmountError = filteredAmount.isEmpty())
        }
    }

    fun onCancelSelected() {
        analyticsTracker.trackSelectContent("button", "add_payment_card_cancel")
        navigation.value = Navigation.Cancel
    }

    fun onCheckedInWithPaymentCardNoSelected() {
        // Tapping the option that is already selected clears the choice back to NONE. Otherwise
        // the choice switches to NO.
        if (mutableState.requireValue().selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.NO) {
            mutableState.update { currentState ->
                currentState.copy(selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NONE)
            }
        } else {
            mutableState.update { currentState ->
                currentState.copy(selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NO)
            }
        }
    }

    fun onCheckedInWithPaymentCardYesSelected() {
        // This works like the NO handler: a second tap on YES resets the choice to NONE.
        if (mutableState.requireValue().selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.YES) {
            mutableState.update { currentState ->
                currentState.copy(selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.NONE)
            }
        } else {
            mutableState.update { currentState ->
                currentState.copy(selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.YES)
            }
        }
    }

    fun onCustomNameChanged(customName: CardCustomName) {
        // The name error is recomputed on every edit, so it follows the current text.
        mutableState.update { currentState ->
            currentState.copy(
                customName = customName,
                nameValidationErrorMessageResId = getNameValidationErrorResId(customName)
            )
        }
    }

    fun onHowToSelected() {
        navigation.value = Navigation.HowTo
    }

    fun onReferenceNumberChanged(referenceNumber: String) {
        // Every character that is not a letter, digit or underscore is removed, and the rest is
        // uppercased. For example, "ab-12 cd" becomes "AB12CD". At 6 characters it stays flagged
        // until it reaches 14.
        val substituteString = referenceNumber.replace("[^\\w]".toRegex(), "").uppercase()
        val substitutedData = substituteString.take(MAXIMUM_REFERENCE_NUMBER_LENGTH)
        mutableState.update { currentState ->
            currentState.copy(
                referenceNumber = substitutedData,
                showReferenceNumberError = isInvalidReferenceNumber(substitutedData)
            )
        }
    }

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("AddPaymentCard")
    }

    /**
     * Input is cut to 14 characters in onReferenceNumberChanged, so a value that is too short is
     * the only invalid case that handler can produce.
     */
    private fun isInvalidReferenceNumber(referenceNumber: String) = referenceNumber.length != MAXIMUM_REFERENCE_NUMBER_LENGTH

    private fun getNameValidationErrorResId(customName: CardCustomName?): Int? {
        // A missing name is reported as the not-present error. A name that is present is validated
        // against CardType.EMV.
        return if (customName == null) NameValidationResult.ErrorNameIsNotPresent.resolveErrorMessageResId()
        else customName.validate(CardType.EMV).resolveErrorMessageResId()
    }

    enum class SelectedOptionCheckedInWithPaymentCard {
        NONE,
        YES,
        NO
    }

    sealed class Navigation {
        object Cancel : Navigation()
        object Done : Navigation()
        object HowTo : Navigation()
    }

    /**
     * isLinking and linkingResult have defaults, so the initial State leaves them out and starts
     * with no link in progress.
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

    private companion object {
        /**
         * This is both the cap used when trimming the reference number and the exact length it
         * must have to be valid.
         */
        const val MAXIMUM_REFERENCE_NUMBER_LENGTH = 14
    }
}
