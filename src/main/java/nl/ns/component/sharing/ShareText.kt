/*
 * Shares plain text with a subject through the system chooser. It falls back to an error dialog
 * when nothing can receive it. An overload takes a ShareTextContent.
 */
package nl.ns.component.sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

fun Context.shareText(message: String, subject: String) {
    try {
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
            .let {
                // The chooser has no title and lets the user pick a target app each time.
                Intent.createChooser(it, null)
            }
            .let(::startActivity)
    } catch (_: ActivityNotFoundException) {
        // Raised by startActivity when no target activity exists.
        handleActivityNotFoundError()
    }
}

fun Context.shareText(content: ShareTextContent) =
    shareText(content.message, content.subject)
