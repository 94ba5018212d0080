/*
 * Opens an email app for a given address, subject and body. The subject is URL-decoded once at
 * construction and reused by both send paths. sendMailUsingSendToAction is the entry point: it
 * shows a chooser for a mailto SENDTO intent. If that throws ActivityNotFoundException, it falls
 * back to a plain SEND intent, and if that also fails a toast is shown.
 */
package nl.ns.feature.newsandoffers.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import nl.ns.framework.localization.content.legacy.R
import java.net.URLDecoder

class Emailer(subject: String, private val email: String, private val body: String) {
    /**
     * Holds the decoded subject; URLDecoder also turns '+' into a space, so "Hallo+daar%21" is
     * stored as "Hallo daar!".
     */
    private var subject: String

    init {
        this.subject = URLDecoder.decode(subject)
    }

    /**
     * Only reached as the fallback; the "message/rfc822" type limits matches to apps that declare
     * handling email messages, and when none exist a long toast is shown instead of the exception
     * escaping.
     */
    private fun startSendActivity(context: Context) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, body)
        sendIntent.type = "message/rfc822"
        try {
            context.startActivity(sendIntent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(context, R.string.emailClientNotFound, Toast.LENGTH_LONG).show()
        }
    }

    fun sendMailUsingSendToAction(context: Context) {
        // Subject and body are percent-encoded so a '&' or '?' inside them cannot split the query,
        // e.g. "A & B" becomes "A%20%26%20B"; the address is inserted unencoded.
        val uri = "mailto:" + email + "?subject=" +
                Uri.encode(subject) + "&body=" +
                Uri.encode(body)
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(uri)
        try {
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.send_with_email)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Fall back to a plain send intent when no chooser target handles mailto
            startSendActivity(context)
        }
    }
}
