/*
 * Backs a contact screen that shows a formatted phone number and offers calling and messaging. The
 * initial state formats the provider's number once, at construction. The click handlers log an
 * analytics event, then emit a one-shot navigation event that carries the raw provider number. An
 * error toast stays in the state until the UI reports it shown through onMessageToastShown.
 */
package nl.ns.android.ui.directcontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

class TravelAssistanceContactViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val numberProvider: DirectContactNumberProvider,
) : ViewModel() {

    /**
     * The displayed number is formatted once here, while the navigation handlers read the
     * unformatted number from the provider again on each click.
     */
    private val _state = MutableStateFlow(
        State(
            nsraPhoneNumber = formatPhoneNumber(numberProvider.getNsraPhoneNumber()),
            messageToast = null
        )
    )
    val state: StateFlow<State> = _state

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    // Turns an international Dutch number into the national "0xx - xxx xx xx" notation.
    private fun formatPhoneNumber(phoneNumber: String): String {
        var modifiedPhoneNumber =
            phoneNumber.replace("+", "").replace(" ", "")
        // Example: "+31 12 345 6789" becomes "31123456789", then "123456789", then "0123456789",
        // and is returned as "012 - 345 67 89".
        if (modifiedPhoneNumber.startsWith("31")) {
            modifiedPhoneNumber = modifiedPhoneNumber.substring(2)
        }
        // Assumes at least one character remains after stripping, because indexing an empty string
        // throws here.
        if (modifiedPhoneNumber[0] != '0') {
            modifiedPhoneNumber = "0$modifiedPhoneNumber"
        }
        // Shorter numbers are returned without grouping, while longer ones are grouped using only
        // their first ten characters.
        if (modifiedPhoneNumber.length < 10) return modifiedPhoneNumber

        val firstPart = modifiedPhoneNumber.substring(0, 3)
        val secondPart = modifiedPhoneNumber.substring(3, 6)
        val thirdPart = modifiedPhoneNumber.substring(6, 8)
        val fourthPart = modifiedPhoneNumber.substring(8, 10)

        return "$firstPart - $secondPart $thirdPart $fourthPart"
    }

    fun onCallTravelAssistanceClicked() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            itemId = ANALYTICS_CONTACT_CALL
        )
        // The event carries the raw provider number, not the formatted display string.
        _navigation.value = Navigation.CallTravelAssistance(numberProvider.getNsraPhoneNumber())
    }

    fun onMessageToastShown() {
        // A StateFlow replays its latest value to new collectors, so the toast must be cleared
        // here or it would show again.
        _state.update { it.copy(messageToast = null) }
    }

    fun onWhatsAppClicked() {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            itemId = ANALYTICS_CONTACT_WHATSAPP_MESSAGE
        )
        _navigation.value = Navigation.OpenWhatsapp(numberProvider.getNsraWhatsappNumber())
    }

    fun showCallNotSupported() {
        // The error toast stays in the state until onMessageToastShown clears it.
        _state.update {
            it.copy(
                messageToast = MessageToast(
                    message = ResString.ResId(R.string.nsra_chat_call_not_supported),
                    MessageToastType.ERROR
                )
            )
        }
    }

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView(ANALYTICS_SCREEN_VIEW)
    }

    companion object {
        const val ANALYTICS_SCREEN_VIEW = "TravelAssistance_ContactPage"
        const val ANALYTICS_CONTACT_CALL = "nsra_contact_call"
        const val ANALYTICS_CONTACT_WHATSAPP_MESSAGE = "nsra_contact_whatsapp_message"
    }

    data class State(
        val nsraPhoneNumber: String,
        val messageToast: MessageToast?,
    )

    sealed class Navigation {
        data class CallTravelAssistance(val phoneNumber: String) :
            Navigation()

        data class OpenWhatsapp(val whatsappNumber: String) :
            Navigation()
    }
}
