/*
 * Keeps the personal-info step of ticket buying: the email address, the passenger list, a loading
 * flag, an explainer bottom sheet and one-shot scroll requests, all exposed as flows for the UI.
 * The first state comes from the given screen merged with prefilled values. Edits are checked with
 * validateFaultyInput while typing and with validateInput when a field loses focus or on submit.
 * onReviewAndPayClick runs the full check, confirms the data, stores it for later prefill, tracks
 * the event and navigates to review and payment with the next screen as JSON. After handling a
 * scroll event, the UI is expected to call scrollEventConsumed.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.extensions.trackShippingInfoEvent
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.ReviewAndPayment
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfo
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfoResult
import nl.ns.lib.buytickets.domain.usecase.PrefillEmailAddress
import nl.ns.lib.buytickets.domain.usecase.PrefillPassengers
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder
import nl.ns.lib.buytickets.domain.usecase.validateFaultyInput
import nl.ns.lib.buytickets.domain.usecase.validateInput

@Suppress("LongParameterList")
class PersonalInfoViewModel(
    private val buyingFlow: String,
    personalInfoScreen: PersonalInfoScreen,
    private val confirmPersonalInfo: ConfirmPersonalInfo,
    private val navigator: BuyTicketsNavigator,
    private val prefillEmailAddress: PrefillEmailAddress,
    private val prefillPassengers: PrefillPassengers,
    private val analyticsTracker: AnalyticsTracker,
    private val processOpenOrder: ProcessOpenOrder,
) : ViewModel() {

    /**
     * The whole UI state; screen holds both the entered values and their error messages, so every
     * edit produces a new copy of it.
     */
    data class State(
        val isLoading: Boolean = false,
        val screen: PersonalInfoScreen,
    )

    /**
     * Built while the object is constructed; the prefill use cases are constructor properties, so
     * they are already set when createInitialState runs.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(createInitialState(personalInfoScreen))
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost. The type is nullable so
     * that null can mark the last event as handled.
     */
    private val mutableScrollEvent = MutableSharedFlow<ScrollEvent?>()
    val scrollEvent: SharedFlow<ScrollEvent?> = mutableScrollEvent.asSharedFlow()

    /**
     * A null value means the explainer bottom sheet is closed; a non-null value is the explainer
     * to show.
     */
    private val mutableExplainer = MutableStateFlow<Explainer?>(null)
    val explainer = mutableExplainer.asStateFlow()

    /**
     * Only focus loss triggers the full validateInput check on the current email value; gaining
     * focus changes nothing.
     */
    fun onEmailAddressFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            val emailAddress = mutableState.value.screen.emailAddressSection
            val newEmailAddress = emailAddress.copy(
                errorMessage = emailAddress.validation.validateInput(emailAddress.value),
            )
            mutableState.update {
                it.copy(
                    screen = mutableState.value.screen.copy(
                        emailAddressSection = newEmailAddress,
                    ),
                )
            }
        }
    }

    /**
     * Each keystroke stores the new text together with the validateFaultyInput result, so errors
     * can show while the user is still typing.
     */
    fun onEmailAddressUpdated(emailAddress: String) {
        val emailAddressSection = mutableState.value.screen.emailAddressSection
        val newEmailAddressSection = emailAddressSection.copy(
            value = emailAddress,
            errorMessage = emailAddressSection.validation.validateFaultyInput(emailAddress),
        )
        mutableState.update { state ->
            val screen = mutableState.value.screen.copy(
                emailAddressSection = newEmailAddressSection,
            )
            state.copy(
                screen = screen,
            )
        }
    }

    fun onExplainerBottomSheetClose() {
        mutableExplainer.update {
            null
        }
    }

    fun onExplainerClicked(explainer: Explainer) {
        mutableExplainer.update {
            explainer
        }
    }

    /**
     * Launched in viewModelScope because the navigator call runs in a coroutine.
     */
    fun onNavigateBackClicked() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }

    /**
     * Validation runs on blur through applyPassengerFocusChange, using the full initials check.
     */
    fun onPassengerInitialsFocusChanged(hasFocus: Boolean, passengerId: String) {
        applyPassengerFocusChange(
            hasFocus = hasFocus,
            passengerId = passengerId,
            validation = ::validatePassengerInitials,
        )
    }

    /**
     * The passenger with a matching id is replaced whole by updatedPassenger, with its initials
     * error recomputed. All other passengers stay as they are, and if no id matches, the list is
     * unchanged.
     */
    fun onPassengerInitialsUpdated(updatedPassenger: Passenger) {
        val screen = mutableState.value.screen
        val newPassengers = screen.passengersSection.passengers.map { passenger ->
            if (updatedPassenger.id == passenger.id) {
                updatedPassenger.copy(
                    initials = updatedPassenger.initials.copy(
                        errorMessage = updatedPassenger.initials.validation.validateFaultyInput(updatedPassenger.initials.value),
                    ),
                )
            } else {
                passenger
            }
        }

        val newPassengersSection = screen.passengersSection.copy(
            passengers = newPassengers,
        )

        mutableState.update {
            it.copy(
                screen = screen.copy(
                    passengersSection = newPassengersSection,
                ),
            )
        }
    }

    /**
     * Stores the checked value that the checkbox reports in updatedPassenger; the checkbox already
     * passes the toggled value, so it is not flipped again here.
     */
    fun onPassengerRestrictedTargetGroupCheckUpdated(updatedPassenger: Passenger) {
        // Match by id as in the other passenger updates, with no validation here; validateScreen
        // shows the unchecked error only on submit.
        val screen = mutableState.value.screen
        val newPassengers = screen.passengersSection.passengers.map { passenger ->
            if (updatedPassenger.id == passenger.id) {
                updatedPassenger
            } else {
                passenger
            }
        }

        val newPassengersSection = screen.passengersSection.copy(
            passengers = newPassengers,
        )

        mutableState.update {
            it.copy(
                screen = screen.copy(
                    passengersSection = newPassengersSection,
                ),
            )
        }
    }

    /**
     * Same blur handling as for initials, with the surname check.
     */
    fun onPassengerSurnameFocusChanged(hasFocus: Boolean, passengerId: String) {
        applyPassengerFocusChange(
            hasFocus = hasFocus,
            passengerId = passengerId,
            validation = ::validatePassengerSurname,
        )
    }

    /**
     * Mirrors onPassengerInitialsUpdated for the surname field.
     */
    fun onPassengerSurnameUpdated(updatedPassenger: Passenger) {
        val screen = mutableState.value.screen
        val newPassengers = screen.passengersSection.passengers.map { passenger ->
            if (updatedPassenger.id == passenger.id) {
                updatedPassenger.copy(
                    surname = updatedPassenger.surname.copy(
                        errorMessage = updatedPassenger.surname.validation.validateFaultyInput(updatedPassenger.surname.value),
                    ),
                )
            } else {
                passenger
            }
        }

        val newPassengersSection = screen.passengersSection.copy(
            passengers = newPassengers,
        )

        mutableState.update {
            it.copy(
                screen = screen.copy(
                    passengersSection = newPassengersSection,
                ),
            )
        }
    }

    /**
     * Order matters here. The open order is removed first, even when validation then fails. If
     * validation fails, the method returns before isLoading is set, so no spinner appears.
     */
    fun onReviewAndPayClick() {
        viewModelScope.launch {
            processOpenOrder.removeOpenOrder()

            if (!validateScreen()) return@launch

            mutableState.update { it.copy(isLoading = true) }

            // Read after validateScreen, so this is the validated copy, with all error messages
            // null.
            val screen = mutableState.value.screen
            val result = confirmPersonalInfo(
                cartId = screen.cartId.value,
                emailAddress = screen.emailAddressSection.value,
                passengers = screen.passengersSection.passengers,
            )

            if (result.isSuccess) {
                // isSuccess was checked, so getOrThrow returns the value here. Only the
                // ReviewAndPayment branch is handled.
                when (val confirmResult = result.getOrThrow()) {
                    is ConfirmPersonalInfoResult.ReviewAndPayment -> {
                        // Stored so that createInitialState can prefill these values the next time
                        // this screen opens.
                        prefillEmailAddress.store(
                            value = screen.emailAddressSection.value,
                        )
                        prefillPassengers.store(
                            value = screen.passengersSection.passengers,
                        )
                        trackShippingInfo(confirmResult.tracking)
                        // The next screen goes to the destination as a JSON string, so its type
                        // must be serializable with kotlinx.serialization.
                        val reviewAndPaymentScreen = Json.encodeToString(confirmResult.screen)
                        navigator.navigate(
                            destination = ReviewAndPayment(
                                buyingFlow = buyingFlow,
                                reviewAndPaymentScreenJsonEncodedString = reviewAndPaymentScreen,
                            ),
                        )
                    }
                }
                mutableState.update { it.copy(isLoading = false) }
            }

            // exceptionOrNull is non-null only on failure, so this block and the success block
            // never both run.
            result.exceptionOrNull()?.let {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        screen = mutableState.value.screen.copy(inlineMessage = InlineMessageState.GenericError),
                    )
                }
                // Asks the UI to scroll to the generic error message just placed on the screen.
                mutableScrollEvent.emit(ScrollEvent.InlineMessageScrollEvent)
            }
        }
    }

    /**
     * Emitting null replaces the handled event for active collectors, so an event still held by
     * the UI is not acted on twice.
     */
    fun scrollEventConsumed() {
        viewModelScope.launch {
            mutableScrollEvent.emit(null)
        }
    }

    // Validates all input, stores the error messages and scrolls to the first invalid field.
    @Suppress("LoopWithTooManyJumpStatements")
    private fun validateScreen(): Boolean {
        // After the checks, isValid is false exactly when firstScrollEvent is non-null, because
        // the local helper sets both together.
        var isValid = true
        var firstScrollEvent: ScrollEvent? = null

        // Only the first failing check sets anything; later failures are not recorded here, but
        // their error messages are still stored below.
        fun recordFirstScrollEvent(condition: Boolean, element: ScrollEvent) {
            if (condition && firstScrollEvent == null) {
                isValid = false
                firstScrollEvent = element
            }
        }

        val screen = mutableState.value.screen

        val emailAddressError = screen.emailAddressSection.validation.validateInput(screen.emailAddressSection.value)

        // Checks run in this order: email, then for each passenger in list order its initials,
        // surname and restricted check. For example, with a valid email and passengers p1 (surname
        // empty) and p2 (initials empty), the result is SurnameScrollEvent("p1").
        recordFirstScrollEvent(emailAddressError != null, ScrollEvent.EmailAddressScrollEvent)

        val newPassengers = screen.passengersSection.passengers.map { passenger ->
            val initialsError = passenger.initials.validation.validateInput(passenger.initials.value)
            val surnameError = passenger.surname.validation.validateInput(passenger.surname.value)
            // True only when the passenger has a restricted target group check that is not ticked;
            // a passenger without one never fails here.
            val restrictedTargetGroupCheck = passenger.restrictedTargetGroupCheck?.let {
                !it.checked
            } ?: false

            recordFirstScrollEvent(initialsError != null, ScrollEvent.InitialsScrollEvent(passenger.id))
            recordFirstScrollEvent(surnameError != null, ScrollEvent.SurnameScrollEvent(passenger.id))
            recordFirstScrollEvent(
                restrictedTargetGroupCheck,
                ScrollEvent.RestrictedTargetGroupCheckScrollEvent(passenger.id),
            )

            // Every field gets its freshly computed error, so fields that are now valid have their
            // old errors cleared to null.
            passenger.copy(
                initials = passenger.initials.copy(errorMessage = initialsError),
                surname = passenger.surname.copy(errorMessage = surnameError),
                restrictedTargetGroupCheck = passenger.restrictedTargetGroupCheck?.copy(
                    showErrorMessage = restrictedTargetGroupCheck,
                ),
            )
        }

        val newScreen = screen.copy(
            emailAddressSection = screen.emailAddressSection.copy(errorMessage = emailAddressError),
            passengersSection = screen.passengersSection.copy(passengers = newPassengers),
        )
        // The state is written even when everything is valid, which clears errors left over from
        // typing.
        mutableState.update { it.copy(screen = newScreen) }

        // Emitted in a separate coroutine, so this method does not have to suspend. When all
        // checks pass, the value emitted is null.
        viewModelScope.launch {
            mutableScrollEvent.emit(firstScrollEvent)
        }

        return isValid
    }

    /**
     * Each prefill use case gets the screen's own value, and its result replaces that value in the
     * first state; isLoading keeps its default of false.
     */
    private fun createInitialState(personalInfoScreen: PersonalInfoScreen): State {
        val emailAddress = prefillEmailAddress.get(personalInfoScreen.emailAddressSection.value)

        val emailAddressSection = personalInfoScreen.emailAddressSection.copy(
            value = emailAddress,
        )

        val passengers = prefillPassengers.get(personalInfoScreen.passengersSection.passengers)

        val passengersSection = personalInfoScreen.passengersSection.copy(
            passengers = passengers,
        )

        return State(
            screen = personalInfoScreen.copy(
                emailAddressSection = emailAddressSection,
                passengersSection = passengersSection,
            ),
        )
    }

    /**
     * Only focus loss runs the validation, and only on the passenger whose id matches; others pass
     * through unchanged.
     */
    private fun applyPassengerFocusChange(
        hasFocus: Boolean,
        passengerId: String,
        validation: (Passenger) -> Passenger,
    ) {
        if (!hasFocus) {
            val passengers = state.value.screen.passengersSection.passengers
            val newPassengers = passengers.map { passenger ->
                if (passenger.id == passengerId) {
                    validation.invoke(passenger)
                } else {
                    passenger
                }
            }

            mutableState.update {
                it.copy(
                    screen = mutableState.value.screen.copy(
                        passengersSection = mutableState.value.screen.passengersSection.copy(
                            passengers = newPassengers,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Uses the full validateInput check, unlike the per-keystroke validateFaultyInput in
     * onPassengerInitialsUpdated.
     */
    private fun validatePassengerInitials(passenger: Passenger) = passenger.copy(
        initials = passenger.initials.copy(
            errorMessage = passenger.initials.validation.validateInput(passenger.initials.value),
        ),
    )

    /**
     * Surname counterpart of validatePassengerInitials, also with the full check.
     */
    private fun validatePassengerSurname(passenger: Passenger) = passenger.copy(
        surname = passenger.surname.copy(
            errorMessage = passenger.surname.validation.validateInput(passenger.surname.value),
        ),
    )

    /**
     * Tracking is optional in the confirm result; when it is absent, no analytics event is sent.
     */
    private fun trackShippingInfo(tracking: Tracking?) {
        if (tracking != null) {
            analyticsTracker.trackShippingInfoEvent(tracking, buyingFlow)
        }
    }

    /**
     * Targets the UI can scroll to. The per-passenger targets carry the passenger id so the right
     * field in the list can be found.
     */
    sealed class ScrollEvent {
        data object EmailAddressScrollEvent : ScrollEvent()
        data class InitialsScrollEvent(val passengerId: String) : ScrollEvent()
        data object InlineMessageScrollEvent : ScrollEvent()
        data class RestrictedTargetGroupCheckScrollEvent(val passengerId: String) : ScrollEvent()
        data class SurnameScrollEvent(val passengerId: String) : ScrollEvent()
    }
}
