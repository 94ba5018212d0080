/*
 * Displays a card number with a space after its fourth character without changing the underlying
 * text. For example, "12345678" is shown as "1234 5678".
 */
package nl.ns.feature.addcard.ovpas

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class OVPasNumberTransformation : VisualTransformation {

    override fun filter(
        text: AnnotatedString,
    ): TransformedText {
        val formattedString = AnnotatedString.Builder()
        // Texts shorter than four characters are shown unchanged, so no offset shift applies to
        // them.
        if (text.length >= 4) {
            val firstPart = text.substring(0 until 4)
            val secPart = text.subSequence(4, text.length).toString()
            formattedString.append(firstPart)
            formattedString.append(" ")
            formattedString.append(secPart)
        } else {
            formattedString.append(text)
        }
        return TransformedText(
            text = formattedString.toAnnotatedString(),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // Positions from 4 onward sit after the inserted space, so they move one to
                    // the right. For a four-character text, the end offset 4 maps to 5.
                    return if (offset < 4) offset else offset + 1
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Transformed offset 5, just after the space, maps back to 4. Offset 4, just
                    // before the space, stays 4.
                    return if (offset > 4) {
                        offset - 1
                    } else {
                        offset
                    }
                }
            },
        )
    }
}
