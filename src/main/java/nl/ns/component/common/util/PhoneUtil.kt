/*
 * Helpers for telephone links: one strips a leading "tel:" from a URL, and the other opens the
 * dialer prefilled with the number.
 */
package nl.ns.component.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun extractPhoneNumberFromUrl(url: String): String {
    var phoneNumber = url
    val basePhoneRegex = "tel:"

    if (url.startsWith(basePhoneRegex)) {
        // "tel:0612" becomes "0612". Input without the prefix is returned unchanged.
        phoneNumber = phoneNumber.substring(basePhoneRegex.length, phoneNumber.length)
    }

    return phoneNumber
}

fun makePhoneCall(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    // NEW_TASK lets this start from a context that is not an Activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.data = Uri.parse("tel:$phoneNumber")
    context.startActivity(intent)
}
