/*
 * Formats typed time characters for display only; the stored text keeps the raw characters without
 * a colon.
 */
package nl.ns.nessie.components.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to four typed digits as HH:mm, with the colon after the second digit.
 */
internal class TimeTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.take(4)
        val out = if (digits.length > 2) digits.substring(0, 2) + ":" + digits.substring(2) else digits.toString()

        val timeOffsetTranslator = object : OffsetMapping {
            // Offsets after the second character move one place to skip the colon: for "1234",
            // shown as "12:34", original offset 3 becomes 4 and transformed 4 maps back to 3.
            override fun originalToTransformed(offset: Int): Int = if (offset > 2) offset + 1 else offset

            override fun transformedToOriginal(offset: Int): Int = if (offset > 2) offset - 1 else offset
        }

        return TransformedText(AnnotatedString(out), timeOffsetTranslator)
    }
}
