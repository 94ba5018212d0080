/*
 * Backs a notification-settings screen for one OV-chipcard: on creation it fetches the card's push
 * settings (or registers the card) through PushServiceInteractor and publishes them as a StateFlow
 * of State. Each switch handler first changes State optimistically, records which switch changed
 * as the pending action, then sends an update for a card with a uuid or a register request for one
 * without. When that call fails, the pending action is flipped back so the switch shows its
 * earlier value, and an error string resource id is emitted once through errorMessage. Navigation
 * events for the browser, the in-app web flow and forgotten-checkout onboarding go out the same
 * one-shot way.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.GetCommunicationPreferencesUrl
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.pushmessages.PushServiceInteractor
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * selectedCard is var and its uuid is written after a successful register, which later switch
 * changes use to choose update over register.
 */
class CardNotificationsViewModel internal constructor(
    private var selectedCard: MyOvChipcard,
    private val pushServiceInteractor: PushServiceInteractor,
    private val getCommunicationPreferencesUrl: GetCommunicationPreferencesUrl,
    private val registerCardNotificationsErrorMessageResolver: RegisterCardNotificationsErrorMessageResolver,
    private val analyticsTracker: AnalyticsTracker,
    initialState: State = State(false, false, false, false),
) : ViewModel() {
    /**
     * One-shot destinations sent through navigation; the screen decides how to open each one.
     */
    sealed class Navigation {
        data class Browser(val url: String) : Navigation()

        data class WebFlow(val url: String) : Navigation()

        data object OnboardingForgottenCheckout : Navigation()
    }

    /**
     * isLoading is true while a status, register or update request is running; the three flags
     * mirror the screen's switches.
     */
    data class State(
        val isLoading: Boolean,
        val checkInEnabled: Boolean,
        val checkOutEnabled: Boolean,
        val forgottenCheckOutEnabled: Boolean
    )

    /**
     * Names the switch whose optimistic change must be rolled back if the current request fails.
     */
    private enum class PendingAction {
        CHECK_IN,
        CHECK_OUT,
        FORGOTTEN_CHECK_OUT
    }

    /**
     * Holds at most one action; a newer switch change overwrites it, and success, rollback or
     * cancelled onboarding reset it to null.
     */
    private var pendingAction: PendingAction? = null

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = _navigation

    private val _errorMessage: SingleLiveEvent<Int> = SingleLiveEvent()
    val errorMessage: LiveData<Int> = _errorMessage

    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<State> = _state

    /**
     * Runs once per ViewModel, so the settings load only when it is created.
     */
    init {
        checkCardStatus(selectedCard)
    }

    private fun clearPendingAction() {
        pendingAction = null
    }

    /**
     * A card without uuid is only registered when it is auto-imported and has an expiration date;
     * otherwise the state stays at its initial values with no request.
     */
    private fun checkCardStatus(selectedCard: MyOvChipcard) {
        // Only a registered card has a status to fetch
        if (selectedCard.uuid == null) {
            // If the card has not been registered before, do so now
            if (selectedCard.autoImported && selectedCard.cardExpirationDate != null) {
                // Called with pendingAction still null, so a failed register here shows the error
                // but toggles no switch.
                register()
            }
            return
        }

        viewModelScope.launch {
            // Set the loading state to true
            _state.update { currentState ->
                currentState.copy(isLoading = true)
            }
            try {
                // The flags from the service replace the three switch values; isLoading is left to
                // the finally block.
                val pushStatusMessage = pushServiceInteractor.status(selectedCard)
                _state.update { currentState ->
                    currentState.copy(
                        checkInEnabled = pushStatusMessage.checkInMessage,
                        checkOutEnabled = pushStatusMessage.checkOutMessage,
                        forgottenCheckOutEnabled = pushStatusMessage.silentPushMessage,
                    )
                }
            } catch (ignored: Exception) {
                // Skips the error when viewModelScope has been cancelled, so no toast is posted
                // for a cleared ViewModel.
                if (isActive) {
                    _errorMessage.value = R.string.mijn_ovchipkaarten_getstatus_error_toast
                }
            } finally {
                // Hide the loading dialog
                _state.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
        }
    }

    private fun register() {
        viewModelScope.launch {
            // Set the loading state to true
            _state.update { currentState ->
                currentState.copy(isLoading = true)
            }
            try {
                // Send the register request to the Push Service
                val pushStatusMessage = pushServiceInteractor.register(selectedCard)

                // If the request was successful, store the returned uuid on the card
                selectedCard.uuid = pushStatusMessage.uuid
                // The server's values overwrite all three flags, including any optimistic change
                // the user just made.
                _state.update { currentState ->
                    currentState.copy(
                        checkInEnabled = pushStatusMessage.checkInMessage,
                        checkOutEnabled = pushStatusMessage.checkOutMessage,
                        forgottenCheckOutEnabled = pushStatusMessage.silentPushMessage,
                    )
                }
                // Success keeps the change, so nothing is left to undo.
                clearPendingAction()
            } catch (exception: Exception) {
                // On failure, show a message to the user
                if (isActive) {
                    // The resolver maps the exception to a string resource id shown to the user.
                    _errorMessage.value = registerCardNotificationsErrorMessageResolver.resolve(exception)
                }
                // Since the pending action failed, it should be undone
                applyPendingAction()
            } finally {
                // Hide the loading state
                _state.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Called right after a switch handler has stored its pendingAction, which the chosen request
     * relies on for rollback.
     */
    private fun updateOrRegister() {
        // Send update notification settings request if the card has already been registered
        if (selectedCard.uuid != null) {
            updateSettings()
        } else {
            // If the card has not yet been registered, perform the register request
            register()
        }
    }

    /**
     * Inverting restores the earlier value because the handler set the flag to the new one:
     * check-in false to true, request fails, flag becomes false again.
     */
    private fun applyPendingAction() {
        val action = pendingAction ?: return
        // Apply the stored pending action
        _state.update { currentState ->
            when (action) {
                PendingAction.CHECK_IN -> currentState.copy(
                    checkInEnabled = !currentState.checkInEnabled,
                )
                PendingAction.CHECK_OUT -> currentState.copy(
                    checkOutEnabled = !currentState.checkOutEnabled,
                )
                PendingAction.FORGOTTEN_CHECK_OUT -> currentState.copy(
                    forgottenCheckOutEnabled = !currentState.forgottenCheckOutEnabled,
                )
            }
        }
        clearPendingAction()
    }

    private fun updateSettings() {
        viewModelScope.launch {
            // Set the loading state to true
            _state.update { currentState ->
                currentState.copy(isLoading = true)
            }
            // Sends the current values of all three flags, read from state when the coroutine
            // runs, not only the switch that changed.
            try {
                // Send the update notification settings request to the Push Service
                state.value.let { stateValue ->
                    pushServiceInteractor.update(
                        selectedCard,
                        stateValue.checkInEnabled,
                        stateValue.checkOutEnabled,
                        stateValue.forgottenCheckOutEnabled
                    )
                }
                // Cleared only after the update call returns without throwing.
                clearPendingAction()
            } catch (exception: Exception) {
                // On failure, show a message to the user
                if (isActive) {
                    _errorMessage.value = R.string.mijn_ovchipkaarten_update_error_toast
                }
                // Since the pending action failed, it should be undone
                applyPendingAction()
            } finally {
                // Hide the loading state
                _state.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * State changes before the request, so the switch moves immediately and is rolled back on
     * failure.
     */
    fun onCheckInSwitchChanged(isChecked: Boolean) {
        _state.update { currentState ->
            currentState.copy(checkInEnabled = isChecked)
        }
        pendingAction = PendingAction.CHECK_IN
        updateOrRegister()
    }

    fun onCheckOutSwitchChanged(isChecked: Boolean) {
        _state.update { currentState ->
            currentState.copy(checkOutEnabled = isChecked)
        }
        pendingAction = PendingAction.CHECK_OUT
        updateOrRegister()
    }

    fun onForgottenCheckoutSwitchChanged(isChecked: Boolean) {
        _state.update { currentState ->
            currentState.copy(forgottenCheckOutEnabled = isChecked)
        }
        pendingAction = PendingAction.FORGOTTEN_CHECK_OUT
        // Handle onboarding in case the switch has been enabled
        if (isChecked) {
            // Enabling defers the request: nothing is sent until onboarding is completed or
            // cancelled.
            _navigation.value = Navigation.OnboardingForgottenCheckout
        } else {
            // Perform the update or register RPC call
            updateOrRegister()
        }
    }

    /**
     * Sets the flag to false directly instead of toggling, then drops the pending action so no
     * later failure can flip it.
     */
    fun onboardingForgottenCheckoutCancelled() {
        // The onboarding dialog was cancelled, undo the switch state
        _state.update { currentState ->
            currentState.copy(forgottenCheckOutEnabled = false)
        }
        clearPendingAction()
    }

    /**
     * pendingAction is still FORGOTTEN_CHECK_OUT from the switch change, so a failed request turns
     * the switch back off.
     */
    fun onboardingForgottenCheckoutCompleted() {
        // Perform the update or register RPC call
        updateOrRegister()
    }

    /**
     * Business cards open the URL in a browser; other cards open it in the in-app web flow and are
     * tracked as a screen view.
     */
    fun openCommunicationPreferences() {
        viewModelScope.launch {
            val isBusiness = selectedCard.cardType == CardType.OV_CHIPCARD_BUSINESS
            val accountType =
                if (isBusiness) AccountType.BUSINESS else AccountType.CONSUMER
            // Suspends inside viewModelScope, so the navigation event is posted only after the URL
            // is obtained.
            val url = getCommunicationPreferencesUrl(accountType)
            if (isBusiness) {
                _navigation.value = Navigation.Browser(url)
            } else {
                _navigation.value = Navigation.WebFlow(url)
                analyticsTracker.trackScreen(Avo.ScreenName.MYNS_COMMUNICATIONPREFERENCES)
            }
        }
    }
}
