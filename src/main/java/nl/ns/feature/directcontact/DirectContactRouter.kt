/*
 * Builds dial, SMS and WhatsApp intents for a phone number and starts them from the held context.
 * Dial and SMS go through launchIntent, which wraps them in a chooser and reports unresolvable
 * intents through a callback. WhatsApp starts directly, without that check.
 */
package nl.ns.feature.directcontact

import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.ns.component.common.util.DeepLinkUtil
import nl.ns.framework.localization.content.R
import java.util.Locale

class DirectContactRouter(
    private val context: Context,
) {
    companion object

    private fun launchIntent(
        intent: Intent,
        onFailedCallback: () -> Unit,
    ) {
        val chooser = Intent.createChooser(intent, context.getString(R.string.global_open_with))
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Resolution is checked on the inner intent rather than on the chooser, so the callback
        // runs when no app can handle the dial or SMS request.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        } else {
            onFailedCallback()
        }
    }

    fun call(phoneNumber: String, failedCallback: () -> Unit) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // For example, "123" becomes the URI tel:123, which opens the dialer pre-filled rather
            // than placing the call.
            data = Uri.parse(String.format(Locale.getDefault(), "tel:%s", phoneNumber))
        }
        launchIntent(intent, failedCallback)
    }

    fun openSMS(phoneNumber: String, onFailedCallback: () -> Unit) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = Uri.parse(String.format(Locale.getDefault(), "smsto:%s", phoneNumber))
        }
        launchIntent(intent, onFailedCallback)
    }

    @Suppress("MaxLineLength")
    fun openWhatsApp(phoneNumber: String) {
        val data = String.format(Locale.getDefault(), "https://api.whatsapp.com/send?phone=%s", phoneNumber)
        context.startActivity(
            DeepLinkUtil.deepLinkIntent(data).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            },
        )
    }
}
