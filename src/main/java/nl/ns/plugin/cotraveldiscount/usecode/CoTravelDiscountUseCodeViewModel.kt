/*
 * Drives the screen where a co-travel discount code is entered and used, exposing screen state as
 * LiveData and one-off navigation through a separate event stream. The starting state depends on
 * the flow origin, text edits rewrite the code and clear errors, and the use-code button trims,
 * validates and then either opens the travel method page (ExternalLink, Shop) or activates the
 * code on the origin's OV-chipcard (MyNS). Every state change goes through the update helper on
 * mutableState with the private State copy extensions.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeDetails
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.TrimCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.ValidateCoTravelCode
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.error.model.ErrorModel
import nl.ns.plugin.cotraveldiscount.error.model.toErrorModel
import nl.ns.plugin.cotraveldiscount.ui.BulletPoint

internal class CoTravelDiscountUseCodeViewModel(
    private val origin: UseCodeFlowOrigin,
    private val validateCode: ValidateCoTravelCode,
    private val activateCode: ActivateCoTravelCode,
    private val trimCode: TrimCoTravelCode,
    private val analytics: CoTravelDiscountAnalytics,
) : ViewModel() {

    /**
     * Built once at construction from origin, so it must be declared before mutableState, which
     * starts from it.
     */
    private val initialState: State = toInitialState()
    private val mutableState = MutableLiveData(initialState)
    val state: LiveData<State> = mutableState
    /**
     * Navigation is kept apart from state so that a page change is sent as an event rather than
     * being held in State.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    private fun toInitialState(): State {
        // Only an ExternalLink origin prefills the code; MyNS and Shop start with a null code.
        val enteredCode = (origin as? UseCodeFlowOrigin.ExternalLink)?.code
        val bulletListSectionContent: State.BulletListSectionContent = buildBulletListContent()
        // An ExternalLink code starts read-only; the field becomes editable only through
        // onOrderTicketsWasNotPossible.
        val isCodeEditable = origin is UseCodeFlowOrigin.MyNS || origin is UseCodeFlowOrigin.Shop

        return State(
            enteredCode = enteredCode,
            bulletListSectionContent = bulletListSectionContent,
            isCodeEditable = isCodeEditable,
        )
    }

    private fun buildBulletListContent(): State.BulletListSectionContent {
        // The when is exhaustive over the three origins, so adding an origin forces a choice of
        // bullet content here.
        return when (origin) {
            is UseCodeFlowOrigin.ExternalLink,
            is UseCodeFlowOrigin.Shop,
            -> defaultBulletPoints

            is UseCodeFlowOrigin.MyNS -> myNSBulletPoints
        }
    }

    /**
     * Each edit also clears the input-field error and any error message, while keeping the current
     * editability.
     */
    fun onCodeChanged(code: String) = updateCodeState(code = code)

    fun onHelpLinkClicked() {
        navigationEvent.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_help_url))
    }

    fun onOrderTicketsWasNotPossible() {
        // Empties the field and forces it editable, so an ExternalLink code that was read-only can
        // be replaced by hand.
        updateCodeState(code = "", isCodeEditable = true)
    }

    fun onTermsAndConditionsLinkClicked() {
        navigationEvent.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_terms_and_conditions_url))
    }

    fun onUseCodeButtonClicked() {
        viewModelScope.launch {
            // A null, empty or whitespace-only code such as "  " only flags the input field and
            // returns before the loading flag is set, so nothing needs resetting.
            val code: String = mutableState.value?.enteredCode?.takeIf(String::isNotBlank)
                ?: run {
                    mutableState.update { it.withCodeInputError() }
                    return@launch
                }
            val trimmedCode = trimCode(code)
            // The trimmed code is written back so the field shows the exact value being validated
            // and sent on.
            mutableState.update { it.withEnteredCode(trimmedCode) }
            mutableState.update { it.withLoading() }
            val result: Result<CoTravelCodeDetails> = validateCode(trimmedCode)
            if (result.isSuccess) {
                val coTravelCode: CoTravelCodeDetails = result.getOrThrow()
                // A successful validation clears any message left over from an earlier failed
                // attempt before moving on.
                mutableState.update { it.clearErrorMessage() }
                // For ExternalLink and Shop, validation alone is enough, and the code's remaining
                // activations become the ticket limit; for example, 3 remaining activations allow
                // at most 3 tickets.
                when (origin) {
                    is UseCodeFlowOrigin.ExternalLink, is UseCodeFlowOrigin.Shop -> navigationEvent.value = Navigation.TravelMethodPage(
                        code = trimmedCode,
                        maxNumberOfTickets = coTravelCode.numberOfRemainingActivations,
                    )

                    is UseCodeFlowOrigin.MyNS -> {
                        // The smart cast from the when branch gives access to the card number
                        // carried by the MyNS origin.
                        val ovChipCardNr: OVChipCardNumber = origin.ovChipCardNumber
                        val activationResult: Result<OVChipCardNumber> = activateCode(
                            ovChipCardNr,
                            trimmedCode,
                        )
                        // Success and failure are checked separately: a failure that is not a
                        // CoTravelCodeException leads to no navigation and no message, and only
                        // the loading flag is reset.
                        if (activationResult.isSuccess) {
                            navigationEvent.value = Navigation.DiscountActivatedPage(ovChipCardNumber = ovChipCardNr)
                        }
                        (activationResult.exceptionOrNull() as? CoTravelCodeException)
                            ?.let {
                                // The error model receives the trimmed code and the remaining
                                // activation count from the earlier validation.
                                navigationEvent.value = Navigation.ErrorScreen(
                                    it.toErrorModel(
                                        trimmedCode,
                                        coTravelCode.numberOfRemainingActivations,
                                    ),
                                )
                            }
                    }
                }
            } else {
                (result.exceptionOrNull() as? CoTravelCodeException)
                    ?.let { mutableState.update { state -> state.withErrorMessage(it) } }
            }

            // Runs after every validation outcome, success or failure, so the button never stays
            // in its loading state once validation has been reached.
            mutableState.update { it.withLoadingStopped() }
        }
    }

    private fun updateCodeState(
        code: String,
        isCodeEditable: Boolean? = null,
    ) = mutableState.update { it.applyCodeState(code, isCodeEditable) }

    /**
     * A null isCodeEditable keeps the current editability, so only callers that pass a value
     * change it.
     */
    private fun State.applyCodeState(
        code: String,
        isCodeEditable: Boolean? = null,
    ) = copy(
        enteredCode = code,
        isCodeEditable = isCodeEditable ?: this.isCodeEditable,
        showCodeInputFieldError = false,
        errorMessage = null,
    )

    private fun State.withCodeInputError() = copy(showCodeInputFieldError = true)

    private fun State.withLoading() = copy(isUseCodeButtonLoading = true)

    private fun State.withLoadingStopped() = copy(isUseCodeButtonLoading = false)

    /**
     * The exception's title and message replace the field-level error, so only one kind of error
     * is shown at a time.
     */
    private fun State.withErrorMessage(cause: CoTravelCodeException) = copy(
        showCodeInputFieldError = false,
        errorMessage = State.ErrorMessage(title = cause.title, body = cause.message),
    )

    private fun State.clearErrorMessage() = copy(errorMessage = null)

    fun onClosePageClicked() {
        navigationEvent.value = Navigation.ClosePage
    }

    private fun State.withEnteredCode(code: String) = copy(enteredCode = code)

    /**
     * Tracks the current screen in analytics, choosing the appropriate screen name
     * based on the origin of the use-code flow.
     */
    fun trackScreen() {
        analytics.trackScreen(
            when (origin) {
                is UseCodeFlowOrigin.ExternalLink -> Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODELINK
                is UseCodeFlowOrigin.Shop -> Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODETICKETSHOP
                is UseCodeFlowOrigin.MyNS -> Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODEMYNS
            },
        )
    }

    /**
     * Held immutable and replaced through copy on every change; bulletListSectionContent has no
     * default and is fixed by the origin at construction.
     */
    internal data class State(
        val enteredCode: String? = null,
        val isUseCodeButtonLoading: Boolean = false,
        val bulletListSectionContent: BulletListSectionContent,
        val isCodeEditable: Boolean = false,
        val showCodeInputFieldError: Boolean = false,
        val errorMessage: ErrorMessage? = null,
    ) {
        data class ErrorMessage(val title: String, val body: String)

        data class BulletListSectionContent(
            val header: ResString,
            val bulletPoints: List<BulletPoint> = emptyList(),
        )
    }

    sealed interface Navigation {
        data object ClosePage : Navigation
        /**
         * maxNumberOfTickets comes from the validated code's numberOfRemainingActivations.
         */
        data class TravelMethodPage(val code: String, val maxNumberOfTickets: Int) : Navigation
        data class OpenWebPage(val url: ResString) : Navigation
        /**
         * Sent only after activation on the MyNS card number succeeds.
         */
        data class DiscountActivatedPage(val ovChipCardNumber: OVChipCardNumber) : Navigation
        /**
         * Carries the model built from a CoTravelCodeException raised during activation.
         */
        data class ErrorScreen(val model: ErrorModel) : Navigation
    }
}
