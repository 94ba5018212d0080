/*
 * Drives a bike activation screen for one card number, holding its screen state and one-off
 * navigation events. The starting state comes from whether the card is already activated.
 * Activation moves the state to Loading and then to Activated or back to Registered with an error
 * message. Closing records analytics and picks the navigation target from that state and the
 * notification permission.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsAnalytics
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.ovfiets.data.OvFietsActivationException
import nl.ns.lib.ovfiets.domain.model.ErrorCode
import nl.ns.lib.ovfiets.domain.usecase.Activate
import nl.ns.lib.ovfiets.domain.usecase.IsActivated

class OvFietsActivationViewModel(
    private val cardNumber: String,
    private val activate: Activate,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val isCheckUserLoggedIn: CheckUserLoggedIn,
    private val ovFietsAnalytics: OvFietsAnalytics,
    private val isActivated: IsActivated,
    private val getNotificationsPermissionsState: GetNotificationsPermissionsState
) : ViewModel() {

    data class RegistrationError(
        val errorMessage: ResString
    )

    sealed class ScreenState {
        data object Loading : ScreenState()
        data class Registered(val error: RegistrationError? = null) : ScreenState()

        data object Activated : ScreenState()
    }

    /**
     * Because state reads _state at construction, createState and its isActivated call run when
     * the view model is created, not when the UI first collects.
     */
    private val _state by lazy { MutableStateFlow(createState()) }
    val state: StateFlow<ScreenState> = _state

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onBikeActivationClicked(bikeId: String) {
        viewModelScope.launch {
            // Loading replaces any earlier error, and the success or failure branch always
            // overwrites it.
            _state.value = ScreenState.Loading
            // Any language other than EN, including Dutch or an unknown value, sends "nl".
            val languageCode = if (getConfiguredLanguage() == Language.EN) "en" else "nl"
            activate(
                cardNumber,
                isCheckUserLoggedIn.isUserLoggedInBasedOnFeatures(),
                bikeId,
                languageCode
            ).onSuccess {
                _state.value = ScreenState.Activated
            }.onFailure { throwable ->
                val errorMessage: ResString.ResId = when (throwable) {
                    is OvFietsActivationException -> when (throwable.code) {
                        ErrorCode.VEHICLE_ID_INCORRECT -> ResString.ResId(R.string.widget_ov_bike_activation_sheet_wrong_number_warning)
                        ErrorCode.VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL -> ResString.ResId(R.string.widget_ov_bike_activation_sheet_last_rental_warning)
                        else -> ResString.ResId(R.string.global_error_retry)
                    }
                    else -> ResString.ResId(R.string.global_error_retry)
                }

                // Failure returns to Registered rather than Loading, so the activation form is
                // shown again with the warning and the user can retry.
                _state.value = ScreenState.Registered(RegistrationError(errorMessage = errorMessage))
            }
        }
    }

    fun onCloseClicked() {
        trackCloseScreen()
        val notificationPermissions = getNotificationsPermissionsState("OVFIETS")
        // For example, Activated with permission Enabled gives Close, while Activated with any
        // other permission state asks for permission first. Registered or Loading always gives
        // Close.
        if (_state.value is ScreenState.Activated && notificationPermissions != NotificationsState.Enabled) {
            _navigation.value = Navigation.NotificationPermissions
        } else {
            _navigation.value = Navigation.Close
        }
    }

    fun trackCloseScreen() {
        // Closes are tracked only once activation is done.
        if (_state.value is ScreenState.Activated)
            ovFietsAnalytics.trackCloseActivationWhenDone()
    }

    private fun createState(): ScreenState {
        return if (isActivated(cardNumber)) {
            ScreenState.Activated
        } else {
            ScreenState.Registered()
        }
    }

    interface Navigation {
        data object NotificationPermissions : Navigation
        data object Close : Navigation
    }

    /**
     * Default no-op callbacks let this be built without wiring both actions.
     */
    data class OvFietsActivationInteraction(
        val onBikeActivationClicked: (bikeId: String) -> Unit = {},
        val onCloseClicked: () -> Unit = {}
    )
}
