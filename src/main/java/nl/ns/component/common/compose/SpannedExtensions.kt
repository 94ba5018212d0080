/*
 * Converts an Android Spanned into a Compose AnnotatedString by copying its plain text and then
 * re-applying the supported spans over the same character ranges.
 */
package nl.ns.component.common.compose

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Keeps the text of a styled resource string and its bold, italic, underline and colour spans.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The text goes in first, so span offsets taken from the Spanned line up with indices in the
    // built string.
    append(this@toAnnotatedString.toString())
    // Every span is fetched as Any and sorted by kind below; spans of any other kind, such as
    // links or text sizes, are dropped.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // For example a StyleSpan with BOLD_ITALIC from start 0 to end 5 of "Hello world" styles
        // "Hello" both bold and italic.
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }
        // Overlapping spans each add their own style, so a bold span and a colour span on one
        // range combine.
        style?.let { addStyle(it, start, end) }
    }
}
