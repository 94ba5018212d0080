package nl.ns.nessie.typography

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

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
