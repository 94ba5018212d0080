/*
 * Backs a direct-contact screen where each click handler first logs a legacy analytics event, then
 * asks the router to call, text or open WhatsApp with a number from the number provider. NSRA
 * actions use the NSRA category and the others use the general one. The call and SMS paths hand
 * the router a lambda. The call lambda shows a toast directly, while the SMS lambda posts a
 * one-shot Message for the view to observe. formattedNsraPhoneNumber exposes the NSRA number in
 * display form.
 */
package nl.ns.android.ui.directcontact

import android.widget.Toast
import androidx.lifecycle.ViewModel
import nl.ns.android.util.Toaster
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R

class DirectContactViewModel(
    private val router: DirectContactRouter,
    private val analyticsTracker: AnalyticsTracker,
    private val toaster: Toaster,
    private val numberProvider: DirectContactNumberProvider
) : ViewModel() {

    companion object {
        private const val ANALYTICS_CATEGORY = "Overlast"
        private const val ANALYTICS_CONTACT = "contact"

        private const val ANALYTICS_CATEGORY_NSRA = "NSRA"
        private const val ANALYTICS_CALL_LABEL = "bellen"
        private const val ANALYTICS_WHATSAPP_LABEL = "whatsapp"
        private const val ANALYTICS_SMS_LABEL = "sms"
    }

    /**
     * Observed by the view; only the SMS lambda posts to it.
     */
    val message = SingleLiveEvent<Message>()

    // Turns an international "+31" number into the local form "0xx - xxx xx xx"
    private fun formatPhoneNumber(phoneNumber: String): String {
        // Example: "+31 30 123 4567" is stripped to "301234567", gains a leading zero as
        // "0301234567", and is split 3-3-2-2 into "030 - 123 45 67".
        var number =
            phoneNumber.replace("+", "").replace(" ", "").removePrefix("31")
        if (number[0] != '0') number = "0$number"

        val baseSize = 10
        // A number shorter than ten characters is returned without grouping.
        if (number.length < baseSize) return number

        val areaCode = number.substring(0, 3)
        val groupSmall = number.substring(3, 6)
        val groupTwo = number.substring(6, 8)
        val groupOne = number.substring(8, 10)
        return "$areaCode - $groupSmall $groupTwo $groupOne"
    }

    val formattedNsraPhoneNumber: String
        get() = formatPhoneNumber(numberProvider.getNsraPhoneNumber())

    fun onCallNsraClicked() {
        analyticsTracker.trackLegacyEvent(
            ANALYTICS_CATEGORY_NSRA,
            ANALYTICS_CONTACT,
            ANALYTICS_CALL_LABEL
        )
        // The trailing lambda given to the router shows a long toast with the call-not-supported
        // string.
        router.call(numberProvider.getNsraPhoneNumber()) {
            toaster.makeText(
                R.string.nsra_chat_call_not_supported,
                Toast.LENGTH_LONG
            )
        }
    }

    fun onSMSForSwappClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_CONTACT, ANALYTICS_SMS_LABEL)

        router.openSMS(numberProvider.getSwappSMSNumber()) {
            message.postValue(Message.SMSNotSupported)
        }
    }

    fun onWhatsAppForNsraClicked() {
        analyticsTracker.trackLegacyEvent(
            ANALYTICS_CATEGORY_NSRA,
            ANALYTICS_CONTACT,
            ANALYTICS_WHATSAPP_LABEL
        )
        router.openWhatsApp(numberProvider.getNsraWhatsappNumber())
    }

    fun onWhatsAppForSwappClicked() {
        analyticsTracker.trackLegacyEvent(
            ANALYTICS_CATEGORY,
            ANALYTICS_CONTACT,
            ANALYTICS_WHATSAPP_LABEL
        )
        router.openWhatsApp(numberProvider.getSwappWhatsappNumber())
    }

    sealed class Message {
        object SMSNotSupported : Message()
    }
}
