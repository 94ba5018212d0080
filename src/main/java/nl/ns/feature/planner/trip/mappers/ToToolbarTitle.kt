/*
 * Builds the toolbar title for a travel request as styled text: the origin in bold, then the
 * localized "to" word and the destination. Each end uses the station's pretty name when present
 * and falls back to the plain name. Returns null when both ends are blank.
 */
package nl.ns.feature.planner.trip.mappers

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

import androidx.core.content.res.ResourcesCompat

import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.mivatec.domain.model.TravelRequest

fun TravelRequest.toToolbarTitle(context: Context): CharSequence? {
    val origin = origin?.prettyName ?: originName
    val destination = destination?.prettyName ?: destinationName
    // Only one end may be present, giving either just the bold origin plus a space or just "to"
    // and the destination.
    if ((origin.isNullOrBlank() && destination.isNullOrBlank()).not()) {
        val chars = SpannableStringBuilder()
        if (origin.isNullOrBlank().not()) {
            val bold = createBoldSpan(context)
            var start = chars.length
            chars.append(origin)
            // The span covers only the origin's characters, so the appended space and later text
            // stay regular.
            chars.setSpan(bold, start, chars.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            chars.append(" ")
        }
        if (destination.isNullOrBlank().not()) {
            chars.append(context.getString(nl.ns.framework.localization.content.R.string.global_to))
            chars.append(" ")
            chars.append(destination)
        }
        // Wrapping in SpannedString returns a copy that can't be changed, so later edits to the
        // builder don't reach it.
        return SpannedString(chars)
    }
    return null
}

/**
 * TypefaceSpan taking a Typeface exists only from API 28, so older devices fall back to a plain
 * bold style.
 */
private fun createBoldSpan(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    // Throws if the font resource can't be loaded.
    val typeface = ResourcesCompat.getFont(context, R.font.ns_sans_bold)!!
    TypefaceSpan(typeface)
} else {
    StyleSpan(Typeface.BOLD)
}
