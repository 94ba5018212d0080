/*
 * Shows each typed character followed by a dot, leaving the stored text as it is, and maps cursor
 * offsets between the two forms.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DotVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val builder = StringBuilder()
        val plainText = text.text
        for (index in plainText.indices) {
            builder.append(plainText[index])
            // Every character gets a trailing dot, so "ab" shows as "a.b.", exactly twice the
            // length.
            builder.append('.')
        }

        val dottedText = builder.toString()
        val offsetMapping =
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // Offset 1 (after "a") maps to 2, after "a."; offset 2 maps to 4.
                    return offset * 2
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Division rounds down, so transformed offset 3 maps back to 1.
                    return offset / 2
                }
            }

        // Styles on the input are dropped; only the plain dotted string is returned.
        return TransformedText(AnnotatedString(dottedText), offsetMapping)
    }
}
