package nl.ns.nessie.typography

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/**
 * Attaches emphasis to a string by changing the [FontWeight] of segments of string to [FontWeight.Bold].
 * @param [source] The source string to attach emphasis to.
 * @param [segments] The segments of the string that should be emphasized.
 */
fun attachEmphasis(source: String, vararg segments: String): AnnotatedString = attachEmphasis(
    source = source,
    ranges = segments.mapNotNull { segment ->
        val segmentStartIndex = source.indexOf(segment)
        // Segments that do not occur in the source are dropped instead of failing.
        if (segmentStartIndex == -1) return@mapNotNull null

        // Only the first occurrence is used. Example: "ab" in "xxab" gives 2..4; line 126 passes
        // last as the exclusive end, so characters 2 and 3 are bolded.
        segmentStartIndex..(segmentStartIndex + segment.length)
    }.toTypedArray(),
)

/**
 * Attaches emphasis to a string by changing the [FontWeight] of segments of string to [FontWeight.Bold].
 * @param [source] The source string to attach emphasis to.
 * @param [ranges] Specific ranges of the source string that should receive emphasis.
 */
fun attachEmphasis(source: String, vararg ranges: IntRange): AnnotatedString = buildAnnotatedString {
    // The full text must be appended before styles are added, because the style offsets index into
    // it.
    append(source)

    // Each range's last is used as an exclusive end, so a range of 2..5 bolds characters 2 through
    // 4.
    ranges.forEach { range ->
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = range.first,
            end = range.last,
        )
    }
}

/**
 * Renders HTML to an [AnnotatedString]. A [Spanned] text, as resources return for strings with
 * markup, keeps its spans; any other text is parsed as HTML first. Bold, italic, underline,
 * strike-through and text color become span styles, and links become [LinkAnnotation.Url]s.
 */
fun CharSequence.asHtml(): AnnotatedString {
    val spanned = this as? Spanned
        ?: HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    return buildAnnotatedString {
        append(spanned.toString())
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is StyleSpan -> addStyle(
                    style = SpanStyle(
                        fontWeight = if (span.style and Typeface.BOLD != 0) FontWeight.Bold else null,
                        fontStyle = if (span.style and Typeface.ITALIC != 0) FontStyle.Italic else null,
                    ),
                    start = start,
                    end = end,
                )
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is URLSpan -> addLink(LinkAnnotation.Url(span.url), start, end)
            }
        }
    }
}
