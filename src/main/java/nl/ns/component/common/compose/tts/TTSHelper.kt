/*
 * Builds an AnnotatedString from a nullable string and marks target substrings for verbatim
 * reading by text-to-speech. A null input gives null, and the Boolean form targets either the
 * whole string or nothing.
 */
package nl.ns.component.common.compose.tts

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.VerbatimTtsAnnotation

fun String?.ttsVerbatim(verbatim: Boolean = true) = ttsVerbatim(verbatimTargets = if (verbatim) listOf(this.orEmpty()) else listOf())

fun String?.ttsVerbatim(verbatimTargets: List<String>) = this?.let { string ->
    AnnotatedString.Builder().apply {
        append(string)
        verbatimTargets.filter { it.isNotEmpty() }.forEach { verbatimTarget ->
            val startIndex = string.indexOf(verbatimTarget)
            val endIndex = startIndex + verbatimTarget.length
            addTtsAnnotation(VerbatimTtsAnnotation(verbatimTarget), startIndex, endIndex)
        }
    }.toAnnotatedString()
}
