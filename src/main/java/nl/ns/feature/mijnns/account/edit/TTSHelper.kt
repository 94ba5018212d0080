package nl.ns.feature.mijnns.account.edit

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Returns [this]. When [verbatim] is `true`, annotates the full string as `VerbatimTtsAnnotation`.
 */
internal fun String?.ttsVerbatim(verbatim: Boolean = true) =
    this?.ttsVerbatim(
        verbatimTargets = if (verbatim) {
            // The whole string is the only target, so the entire text is annotated as one verbatim
            // span.
            listOf(this)
        } else {
            emptyList()
        },
    )

/**
 * Returns [this]. Annotates the first occurrence of each non-empty entry of [verbatimTargets] as `VerbatimTtsAnnotation`.
 */
internal fun String?.ttsVerbatim(verbatimTargets: List<String>): AnnotatedString? =
    this?.let { text ->
        buildAnnotatedString {
            append(text)

            // Empty targets are skipped, since an empty match would produce a zero-length span.
            verbatimTargets.forEach { target ->
                if (target.isNotEmpty()) {
                    // Only the first match is annotated; later repeats of the same target are read
                    // normally.
                    val fromIndex = text.indexOf(target)
                    addTtsAnnotation(
                        ttsAnnotation = VerbatimTtsAnnotation(target),
                        start = fromIndex,
                        end = fromIndex + target.length,
                    )
                }
            }
        }
    }
