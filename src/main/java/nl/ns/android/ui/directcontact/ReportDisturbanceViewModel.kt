/*
 * Backs a screen offering SMS or WhatsApp contact for reporting a disturbance. Each contact click
 * logs an analytics event, then emits a one-shot navigation event carrying a number from the
 * provider. UI state holds only an optional error toast. It is set by showSmsNotSupported when the
 * view reports that SMS cannot be sent, and cleared by onMessageToastShown once displayed.
 */
package nl.ns.android.ui.directcontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

class ReportDisturbanceViewModel(private val analyticsTracker: AnalyticsTracker, private val numberProvider: DirectContactNumberProvider) : ViewModel() {
    data class State(
        val messageToast: MessageToast?,
    )
    private val _state = MutableStateFlow(State(messageToast = null))
    val state: StateFlow<State> = _state

    /**
     * Exposed only as read-only LiveData, so navigation events can be emitted only from inside
     * this class.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    /**
     * Without this reset the same toast would stay in state after the view displayed it.
     */
    fun onMessageToastShown() {
        _state.update {
            it.copy(
                messageToast = null,
            )
        }
    }

    fun onResume() {
        analyticsTracker.trackLegacyScreenView(ANALYTICS_SCREEN_NAME)
    }

    /**
     * The analytics event is tracked before the navigation is emitted.
     */
    fun onSmsClicked() {
        analyticsTracker.trackSelectContent("button", ANALYTICS_CONTACT_SMS)
        _navigation.value = Navigation.SentSms(numberProvider.getSwappSMSNumber())
    }

    fun onWhatsAppClicked() {
        analyticsTracker.trackSelectContent("button", ANALYTICS_CONTACT_WHATSAPP)
        _navigation.value = Navigation.OpenWhatsapp(numberProvider.getSwappWhatsappNumber())
    }

    /**
     * Nothing in this class calls this, so the view must call it.
     */
    fun showSmsNotSupported() {
        _state.update {
            it.copy(
                messageToast = MessageToast(
                    text = ResString.ResId(R.string.swapp_sms_not_supported),
                    type = MessageToastType.ERROR,
                ),
            )
        }
    }

    /**
     * Being sealed, the view can match these two cases exhaustively.
     */
    sealed class Navigation {
        data class SentSms(val phoneNumber: String) : Navigation()
        data class OpenWhatsapp(val phoneNumber: String) : Navigation()
    }

    companion object {
        const val ANALYTICS_SCREEN_NAME = "ReportNuisanceAggression"
        const val ANALYTICS_CONTACT_SMS = "report_contact_sms"
        const val ANALYTICS_CONTACT_WHATSAPP = "report_contact_whatsapp_message"
    }
}
