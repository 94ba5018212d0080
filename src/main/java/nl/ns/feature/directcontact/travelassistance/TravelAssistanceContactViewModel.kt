/*
 * Backs the travel assistance contact screen. It exposes a StateFlow with the formatted assistance
 * phone number and an optional error toast, plus a LiveData of navigation requests to call or open
 * WhatsApp. Click handlers emit Navigation values that carry the provider's raw numbers.
 * showCallNotSupported sets the toast in state and onMessageToastShown clears it again, while
 * trackScreen reports the screen view.
 */
package nl.ns.feature.directcontact.travelassistance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.feature.directcontact.DirectContactNumberProvider
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

class TravelAssistanceContactViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val numberProvider: DirectContactNumberProvider
) : ViewModel() {

    /**
     * The number is formatted once, when the view model is created, and nothing here writes it
     * again, so later provider values never reach the state.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(
        State(
            nsraPhoneNumber = formatPhoneNumber(numberProvider.nsraPhoneNumber),
            messageToast = null
        )
    )
    val state: StateFlow<State> = mutableState
    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onCallTravelAssistanceClicked() {
        // The dialler gets the provider's unformatted number, not the display string held in
        // state, so the formatting below never affects what is dialled.
        navigationEvent.setValue(
            Navigation.CallTravelAssistance(
                phoneNumber = numberProvider.nsraPhoneNumber
            )
        )
    }

    fun onWhatsAppClicked() {
        navigationEvent.setValue(Navigation.OpenWhatsapp(whatsappNumber = numberProvider.nsraWhatsappNumber))
    }

    fun showCallNotSupported() {
        // The toast stays in state until onMessageToastShown clears it, so the screen must report
        // each toast it shows or the toast remains set.
        mutableState.update { it.withCallNotSupportedToast() }
    }

    fun onMessageToastShown() {
        mutableState.update { it.clearMessageToast() }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(ANALYTICS_SCREEN_VIEW)
    }

    private fun State.withCallNotSupportedToast(): State {
        return copy(
            messageToast = MessageToast(
                ResString.ResId(R.string.nsra_chat_call_not_supported),
                MessageToastType.ERROR
            ),
        )
    }

    private fun State.clearMessageToast(): State {
        return copy(messageToast = null)
    }

    // Formats the number as "0xx - xxx xx xx"
    private fun formatPhoneNumber(phoneNumber: String): String {
        // For example, "+31 30 123 4567" becomes "31301234567", then loses the 31 country code to
        // give "301234567", then gains a leading zero as "0301234567", and is returned as "030 -
        // 123 45 67".
        var phone = phoneNumber.replace("+", "").replace(" ", "")
        if (phone.startsWith("31")) {
            phone = phone.substring(2)
        }
        // prepend the leading zero when it is missing
        if (phone[0] != '0') {
            phone = "0$phone"
        }

        // Normalised numbers shorter than ten characters are returned unsplit, so the fixed slices
        // below never run past the end.
        if (phone.length < 10) {
            return phone
        }

        // The slices take the first ten characters in groups of 3, 3, 2 and 2.
        val part1 = phone.substring(0, 3)
        val part2 = phone.substring(3, 6)
        val part3 = phone.substring(6, 8)
        val part4 = phone.substring(8, 10)
        return "$part1 - $part2 $part3 $part4"
    }

    /**
     * Each subclass carries the raw number the screen needs to start the call or open WhatsApp.
     */
    sealed class Navigation {
        data class CallTravelAssistance(val phoneNumber: String) : Navigation()
        data class OpenWhatsapp(val whatsappNumber: String) : Navigation()
    }

    /**
     * A null messageToast means no toast is pending.
     */
    data class State(
        val nsraPhoneNumber: String,
        val messageToast: MessageToast?
    )

    companion object {
        internal val ANALYTICS_SCREEN_VIEW = Avo.ScreenName.TRAVELASSISTANCE_CONTACT
    }
}
