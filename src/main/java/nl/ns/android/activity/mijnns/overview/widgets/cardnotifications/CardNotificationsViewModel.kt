/*
 * Keeps the on/off state of the check-in, check-out and forgotten check-out notifications for the
 * selected chip card in step with the push service. The init block watches the selected card. A
 * registered card gets its current status loaded, and an unregistered one may be registered
 * automatically. Each toggle handler first changes state, remembers the switch in pendingSwitch,
 * and may detour through the privacy statement or onboarding navigation. It then calls register
 * when the card has no uuid, or update when it has one. On failure the pending switch is flipped
 * back and a one-shot error resource is emitted. On success it is cleared.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.usecases.GetCommunicationPreferencesUrl
import nl.ns.android.domein.pushberichten.PushServiceInteractor
import nl.ns.component.common.viewmodel.SingleLiveEvent
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.ObserveSelectedOvCard

const val ANALYTICS_CHECK_IN_TOGGLE: String = "widget_notification_check-in"
const val ANALYTICS_CHECK_OUT_TOGGLE: String = "widget_notification_check-out"
const val ANALYTICS_FORGOTTEN_CHECK_OUT_TOGGLE: String = "widget_notification_forgotten_check-out"

/**
 * initialState defaults to all three toggles off and not loading, which is also what an automatic
 * registration sends before any status was read.
 */
internal class CardNotificationsViewModel(
    private val observeSelectedOvCard: ObserveSelectedOvCard,
    private val cardsPreferences: OvChipCardsPreferences,
    private val pushServiceInteractor: PushServiceInteractor,
    private val getCommunicationPreferencesUrl: GetCommunicationPreferencesUrl,
    private val registerCardNotificationsErrorMessageResolver: RegisterCardNotificationsErrorMessageResolver,
    private val analyticsTracker: AnalyticsTracker,
    initialState: State = State(
        isLoading = false,
        checkInEnabled = false,
        checkOutEnabled = false,
        forgottenCheckOutEnabled = false,
    ),
) : ViewModel() {

    /**
     * Set only when the selected-card flow emits a non-null card. The handlers and
     * openCommunicationPreferences read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card: MyOvChipcard
    /**
     * Only the latest toggled switch is tracked. A second toggle before the first write finishes
     * replaces it, so a failure reverts only the second.
     */
    private var pendingSwitch: Switch? = null

    private fun clearPendingSwitch() {
        pendingSwitch = null
    }

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = _navigation

    private val _errorMessage: SingleLiveEvent<Int> = SingleLiveEvent()
    val errorMessage: LiveData<Int> = _errorMessage

    private val _state: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch {
            // The collector and the status calls run in separate coroutines, so collectLatest does
            // not cancel a status request still running for an earlier card.
            observeSelectedOvCard()
                .collectLatest { chipcard ->
                    if (chipcard != null) {
                        // Stored before getCurrentSettings, because registerCard reads this field
                        // rather than its parameter.
                        card = chipcard
                        getCurrentSettings(card)
                    }
                }
        }
    }

    private fun getCurrentSettings(card: MyOvChipcard) {
        val uuid = card.uuid
        // A null uuid means the card is not registered. It is registered without user action only
        // when privacy is accepted, the card was auto-imported and it has an expiration date.
        // Otherwise the state is left untouched.
        if (uuid == null) {
            if (cardsPreferences.privacyStatementAccepted && card.autoImported && card.cardExpirationDate != null) {
                registerCard()
            }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val response = pushServiceInteractor.status(card)
                _state.update {
                    it.copy(
                        checkInEnabled = response.checkInMessage,
                        checkOutEnabled = response.checkOutMessage,
                        forgottenCheckOutEnabled = response.silentPushMessage,
                    )
                }
            } catch (e: Exception) {
                // On failure the toggles keep their previous values and only the error is shown.
                _errorMessage.value = R.string.mijn_ovchipkaarten_getstatus_error_toast
            } finally {
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun registerCard() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                // The flags are read from state when the coroutine runs, so they already hold the
                // optimistic change made by the toggle handler.
                pushServiceInteractor.register(
                    card,
                    state.value.checkInEnabled,
                    state.value.checkOutEnabled,
                    state.value.forgottenCheckOutEnabled,
                )
                clearPendingSwitch()
            } catch (e: Exception) {
                // The resolver turns the exception into a string resource id, unlike update, which
                // always shows the same message.
                _errorMessage.value = registerCardNotificationsErrorMessageResolver.resolve(e)
                revertPendingSwitch()
            } finally {
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun registerCardOrSaveCardSettings() {
        // For example, a card with a uuid only has its flags updated, while one without a uuid is
        // registered with them.
        if (card.uuid != null) {
            saveSettingsToServer()
        } else {
            registerCard()
        }
    }

    /**
     * Flips the flag rather than restoring a saved value. Example: check-in toggled from off to
     * on, the write fails, and the flag is flipped back to off.
     */
    private fun revertPendingSwitch() {
        val pendingSwitch = pendingSwitch ?: return
        _state.update {
            when (pendingSwitch) {
                Switch.CHECK_IN -> it.copy(checkInEnabled = !it.checkInEnabled)
                Switch.CHECK_OUT -> it.copy(checkOutEnabled = !it.checkOutEnabled)
                Switch.FORGOTTEN_CHECK_OUT -> it.copy(forgottenCheckOutEnabled = !it.forgottenCheckOutEnabled)
            }
        }
        clearPendingSwitch()
    }

    private fun saveSettingsToServer() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                pushServiceInteractor.update(
                    card,
                    state.value.checkInEnabled,
                    state.value.checkOutEnabled,
                    state.value.forgottenCheckOutEnabled,
                )
                clearPendingSwitch()
            } catch (e: Exception) {
                _errorMessage.value = R.string.mijn_ovchipkaarten_update_error_toast
                revertPendingSwitch()
            } finally {
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun trackSelectContentToggle(id: String, isChecked: Boolean) {
        // The id gets a suffix, for example widget_notification_check-in_enabled or
        // widget_notification_check-out_disabled.
        analyticsTracker.trackSelectContent(
            "button",
            "${id}_${if (isChecked) "enabled" else "disabled"}",
        )
    }

    fun onCheckInSwitchChanged(isChecked: Boolean) {
        trackSelectContentToggle(id = "widget_notification_check-in", isChecked = isChecked)

        // The switch changes right away. Without an accepted privacy statement, no write happens
        // until onPrivacyStatementAccepted or onPrivacyStatementDeclined.
        _state.update { it.copy(checkInEnabled = isChecked) }
        pendingSwitch = Switch.CHECK_IN
        if (!cardsPreferences.privacyStatementAccepted) {
            _navigation.value = Navigation.AskForPrivacyStatement
            return
        }

        registerCardOrSaveCardSettings()
    }

    fun onCheckOutSwitchChanged(isChecked: Boolean) {
        trackSelectContentToggle(id = "widget_notification_check-out", isChecked = isChecked)

        _state.update { it.copy(checkOutEnabled = isChecked) }
        pendingSwitch = Switch.CHECK_OUT
        if (!cardsPreferences.privacyStatementAccepted) {
            _navigation.value = Navigation.AskForPrivacyStatement
            return
        }

        registerCardOrSaveCardSettings()
    }

    /**
     * Unlike the other two toggles, this one has no privacy check. Turning it on waits for
     * onboarding to finish, while turning it off writes straight away.
     */
    fun onForgottenCheckoutSwitchChanged(isChecked: Boolean) {
        trackSelectContentToggle(id = "widget_notification_forgotten_check-out", isChecked = isChecked)

        _state.update { it.copy(forgottenCheckOutEnabled = isChecked) }
        pendingSwitch = Switch.FORGOTTEN_CHECK_OUT

        if (isChecked) {
            _navigation.value = Navigation.OnboardingForgottenCheckout
        } else {
            registerCardOrSaveCardSettings()
        }
    }

    fun onPrivacyStatementAccepted() {
        // The acceptance is persisted first, so later toggles skip the privacy prompt and a card
        // with no uuid can be auto-registered on the next card emission.
        cardsPreferences.privacyStatementAccepted = true
        registerCardOrSaveCardSettings()
    }

    /**
     * Turns off both check-in and check-out, but still writes, so the server matches the cleared
     * state. Forgotten check-out is left unchanged.
     */
    fun onPrivacyStatementDeclined() {
        _state.update {
            it.copy(
                checkInEnabled = false,
                checkOutEnabled = false,
            )
        }
        registerCardOrSaveCardSettings()
    }

    /**
     * No server call is made, since the toggle was only turned on locally before onboarding.
     */
    fun onboardingForgottenCheckoutCancelled() {
        _state.update { it.copy(forgottenCheckOutEnabled = false) }
        clearPendingSwitch()
    }

    /**
     * Writes the state in which forgotten check-out was already turned on by the toggle handler.
     */
    fun onboardingForgottenCheckoutCompleted() {
        registerCardOrSaveCardSettings()
    }

    fun openCommunicationPreferences() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            id = "widget_notification_communication_preferences",
        )

        viewModelScope.launch {
            // Business cards open the URL in a browser. Every other card type uses the in-app web
            // flow with the consumer account type.
            val isBusiness = card.cardType == CardType.OV_CHIPCARD_BUSINESS
            val type = if (isBusiness) AccountType.BUSINESS else AccountType.CONSUMER
            val url = getCommunicationPreferencesUrl(type)
            if (isBusiness) {
                _navigation.value = Navigation.Browser(url)
            } else {
                _navigation.value = Navigation.WebFlow(url)
            }
        }
    }

    /**
     * One-shot destinations delivered through a SingleLiveEvent, so each is handled once and not
     * replayed.
     */
    sealed class Navigation {
        data object AskForPrivacyStatement : Navigation()
        data object OnboardingForgottenCheckout : Navigation()
        data class WebFlow(val url: String) : Navigation()
        data class Browser(val url: String) : Navigation()
    }

    data class State(
        val isLoading: Boolean,
        val checkInEnabled: Boolean,
        val checkOutEnabled: Boolean,
        val forgottenCheckOutEnabled: Boolean,
    )

    private enum class Switch {
        CHECK_IN,
        CHECK_OUT,
        FORGOTTEN_CHECK_OUT,
    }
}
