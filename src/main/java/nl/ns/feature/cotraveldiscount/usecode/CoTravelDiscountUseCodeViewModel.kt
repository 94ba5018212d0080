/*
 * Drives the screen where a co-travel discount code is entered and redeemed. Screen data is
 * published as State LiveData and page changes as a separate Navigation stream. The flow origin
 * passed to the constructor sets the initial state, the bullet list and the analytics screen name.
 * It also decides what happens after validation: ExternalLink and Shop continue to the travel
 * method page, while MyNS activates the code at once on the card that origin holds.
 * onUseCodeButtonClicked runs the whole trim, validate and activate sequence in one coroutine and
 * clears the loading flag at its end.
 */
package nl.ns.feature.cotraveldiscount.usecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.feature.cotraveldiscount.error.model.ErrorModel
import nl.ns.feature.cotraveldiscount.error.model.toErrorModel
import nl.ns.feature.cotraveldiscount.ui.BulletPoint
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.TrimCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.ValidateCoTravelCode

internal class CoTravelDiscountUseCodeViewModel(
    private val useCodeFlowOrigin: UseCodeFlowOrigin,
    private val validateCoTravelCode: ValidateCoTravelCode,
    private val activateCoTravelCode: ActivateCoTravelCode,
    private val trimCoTravelCode: TrimCoTravelCode,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics
) : ViewModel() {

    /**
     * Built once, when the view model is created, from useCodeFlowOrigin. It seeds mutableState,
     * so the LiveData has a State value from the start.
     */
    private val initialState = createInitialState()

    private val mutableState = MutableLiveData(initialState)
    private val _navigation = SingleLiveEvent<Navigation>()

    /**
     * Only read-only LiveData is exposed, so every state change and navigation event comes from
     * this class.
     */
    val state = mutableState as LiveData<State>
    val navigation = _navigation as LiveData<Navigation>

    sealed interface Navigation {
        data object ClosePage : Navigation

        data class OpenWebPage(
            val url: ResString
        ) : Navigation

        data class TravelMethodPage(
            val code: String,
            val maxNumberOfTickets: Int
        ) : Navigation

        data class ErrorScreen(
            val model: ErrorModel
        ) : Navigation

        data class DiscountActivatedPage(
            val ovChipCardNumber: OVChipCardNumber
        ) : Navigation
    }

    /**
     * Only bulletListSectionContent has no default, because createInitialState always derives it
     * from the origin.
     */
    data class State(
        val enteredCode: String? = null,
        val isUseCodeButtonLoading: Boolean = false,
        val bulletListSectionContent: BulletListSectionContent,
        val isCodeEditable: Boolean = false,
        val showCodeInputFieldError: Boolean = false,
        val errorMessage: ErrorMessage? = null
    ) {
        data class BulletListSectionContent(
            val header: ResString,
            val bulletPoints: List<BulletPoint> = emptyList()
        )

        data class ErrorMessage(
            val title: String,
            val body: String
        )
    }

    fun onCodeChanged(code: String) {
        // Typing clears both the blank-input flag and any error message, so a stale error does not
        // stay next to the changed code.
        mutableState.update { withEnteredCode(code) }
    }

    fun onUseCodeButtonClicked() {
        viewModelScope.launch {
            val enteredCode = mutableState.value?.enteredCode

            // If entered code is blank return to trigger error message on code input
            if (enteredCode.isNullOrBlank()) {
                // This returns before startLoading runs, so there is no loading flag to reset on
                // this path.
                mutableState.update { copy(showCodeInputFieldError = true) }
                return@launch
            }

            // The trimmed code is written back into the state, and that same value is used for
            // validation, activation and navigation.
            val trimmedCode = trimCoTravelCode(enteredCode)
            mutableState.update { copy(enteredCode = trimmedCode) }

            // The loading flag stays on through validation and, for MyNS, through activation. It
            // is cleared at the end of the coroutine on every path past the blank check.
            mutableState.update { startLoading() }
            val validateCodeResult = validateCoTravelCode(trimmedCode)

            if (validateCodeResult.isSuccess) {
                val result = validateCodeResult.getOrThrow()
                mutableState.update { clearErrorMessage() }
                // For example, if validation reports numberOfRemainingActivations = 3, the travel
                // method page receives maxNumberOfTickets = 3.
                when (useCodeFlowOrigin) {
                    is UseCodeFlowOrigin.ExternalLink, is UseCodeFlowOrigin.Shop -> {
                        _navigation.value = Navigation.TravelMethodPage(
                            code = trimmedCode,
                            maxNumberOfTickets = result.numberOfRemainingActivations
                        )
                    }

                    is UseCodeFlowOrigin.MyNS -> {
                        // For MyNS the validated code is activated straight away on the card
                        // number carried by the origin, with no travel method step.
                        val activateCodeResult = activateCoTravelCode(
                            ovChipCardNumber = useCodeFlowOrigin.ovChipCardNumber,
                            code = trimmedCode
                        )

                        if (activateCodeResult.isSuccess) {
                            _navigation.value = Navigation.DiscountActivatedPage(
                                ovChipCardNumber = useCodeFlowOrigin.ovChipCardNumber
                            )
                        }

                        // A successful result has no exception, so this check is false. Only a
                        // CoTravelCodeException failure opens the error screen. Any other
                        // activation failure only clears the loading flag and leaves the page
                        // unchanged.
                        val is400CodeError = activateCodeResult.exceptionOrNull() is CoTravelCodeException
                        if (is400CodeError) {
                            _navigation.value = Navigation.ErrorScreen(
                                model = (activateCodeResult.exceptionOrNull() as CoTravelCodeException).toErrorModel(
                                    code = trimmedCode,
                                    maxNumberOfTickets = result.numberOfRemainingActivations
                                )
                            )
                        }
                    }
                }
            }

            // Validation failures show an inline message only for CoTravelCodeException. Other
            // exceptions produce no message, and the user can tap again.
            if (validateCodeResult.isFailure) {
                val is400CodeError = validateCodeResult.exceptionOrNull() is CoTravelCodeException
                if (is400CodeError) {
                    mutableState.update {
                        withErrorMessage(validateCodeResult.exceptionOrNull() as CoTravelCodeException)
                    }
                }
            }
            // This runs after both the success and failure branches, including after a navigation
            // event has been emitted.
            mutableState.update { stopLoading() }
        }
    }

    fun onHelpLinkClicked() {
        _navigation.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_help_url))
    }

    fun onTermsAndConditionsLinkClicked() {
        _navigation.value = Navigation.OpenWebPage(ResString.ResId(R.string.co_travel_discount_terms_and_conditions_url))
    }

    fun onClosePageClicked() {
        _navigation.value = Navigation.ClosePage
    }

    /**
     * Each origin maps to its own analytics screen name.
     */
    fun trackScreen() {
        when (useCodeFlowOrigin) {
            is UseCodeFlowOrigin.ExternalLink -> {
                coTravelDiscountAnalytics.trackScreen(
                    screenName = Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODELINK
                )
            }

            is UseCodeFlowOrigin.MyNS -> {
                coTravelDiscountAnalytics.trackScreen(
                    screenName = Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODEMYNS
                )
            }

            is UseCodeFlowOrigin.Shop -> {
                coTravelDiscountAnalytics.trackScreen(
                    screenName = Avo.ScreenName.COTRAVELDISCOUNT_RECEIVECODETICKETSHOP
                )
            }
        }
    }

    private fun buildBulletListContent(): State.BulletListSectionContent {
        // ExternalLink and Shop share the default bullet points, and only MyNS gets its own list.
        return when (useCodeFlowOrigin) {
            is UseCodeFlowOrigin.ExternalLink -> defaultBulletPoints

            is UseCodeFlowOrigin.MyNS -> myNSBulletPoints

            is UseCodeFlowOrigin.Shop -> defaultBulletPoints
        }
    }

    /**
     * Only an ExternalLink origin pre-fills the code, and only MyNS and Shop make it editable. A
     * code that arrives by link is therefore shown but not editable.
     */
    private fun createInitialState() = State(
        enteredCode = (useCodeFlowOrigin as? UseCodeFlowOrigin.ExternalLink)?.code,
        bulletListSectionContent = buildBulletListContent(),
        isCodeEditable = useCodeFlowOrigin is UseCodeFlowOrigin.MyNS || useCodeFlowOrigin is UseCodeFlowOrigin.Shop
    )

    private fun State.withEnteredCode(code: String) = copy(
        enteredCode = code,
        showCodeInputFieldError = false,
        errorMessage = null
    )

    private fun State.startLoading() = copy(
        isUseCodeButtonLoading = true
    )

    private fun State.stopLoading() = copy(
        isUseCodeButtonLoading = false
    )

    /**
     * The blank-input flag is reset here, so the exception's title and message carry the error
     * shown on screen.
     */
    private fun State.withErrorMessage(coTravelCodeException: CoTravelCodeException) = copy(
        showCodeInputFieldError = false,
        errorMessage = State.ErrorMessage(
            title = coTravelCodeException.title,
            body = coTravelCodeException.message
        )
    )

    /**
     * Called after a successful validation so that an earlier failure message is removed before
     * navigating.
     */
    private fun State.clearErrorMessage() = copy(
        errorMessage = null
    )
}
