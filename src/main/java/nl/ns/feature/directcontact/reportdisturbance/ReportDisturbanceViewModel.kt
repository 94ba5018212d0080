/*
 * Holds the report-disturbance screen's toast state and its one-off navigation requests. Tapping
 * SMS or WhatsApp sets a navigation event carrying the matching number from the number provider.
 * The host then opens the app. An error toast is stored in a state flow and stays there until the
 * UI reports it was shown.
 */
package nl.ns.feature.directcontact.reportdisturbance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.directcontact.DirectContactNumberProvider
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

class ReportDisturbanceViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val numberProvider: DirectContactNumberProvider
) : ViewModel() {

    data class State(val messageToast: MessageToast? = null)
    /**
     * Starts with no toast. Each update copies the current State, so only messageToast changes.
     */
    private val mutableState = MutableStateFlow(State(null))
    val state: StateFlow<State> = mutableState

    fun onMessageToastShown() {
        // Clearing the toast after display stops it from being shown again when the state is
        // collected anew.
        mutableState.update { it.copy(messageToast = null) }
    }

    private val navigationEvent = SingleLiveEvent<Navigation>()
    /**
     * Exposed as read-only LiveData so only this view model can set events. Setting value directly
     * means the click handlers must run on the main thread.
     */
    val navigation: LiveData<Navigation> = navigationEvent

    fun onResume() {
        analyticsTracker.trackScreen(ANALYTICS_SCREEN_NAME)
    }

    fun onSmsClicked() {
        navigationEvent.value = Navigation.SentSms(numberProvider.swappSMSNumber)
    }

    fun onWhatsAppClicked() {
        navigationEvent.value = Navigation.OpenWhatsapp(numberProvider.swappWhatsappNumber)
    }

    fun showSmsNotSupported() {
        mutableState.update {
            // The toast stays in state until onMessageToastShown clears it.
            it.copy(messageToast = MessageToast(ResString.ResId(R.string.swapp_sms_not_supported), MessageToastType.ERROR))
        }
    }

    sealed class Navigation {
        data class SentSms(val phoneNumber: String) : Navigation()
        data class OpenWhatsapp(val phoneNumber: String) : Navigation()
    }

    companion object {
        private val screenName = Avo.ScreenName.REPORT_NUISANCE_AGGRESSION
        internal val ANALYTICS_SCREEN_NAME: Avo.ScreenName get() = screenName

        const val ANALYTICS_CONTACT_SMS = "report_contact_sms"
        const val ANALYTICS_CONTACT_WHATSAPP = "report_contact_whatsapp_message"
    }
}
