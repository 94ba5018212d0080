/*
 * Formats a raw digit string for display as a card number: the card type found from the leading
 * digits decides where spaces go and how many digits are shown. An OffsetMapping keeps the cursor
 * aligned between the raw text and the spaced text.
 */
package nl.ns.nessie.components.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class CreditcardTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        val creditcardType = NesCreditcardType.getCardTypeByValue(text.text)
        val dashIndices = mutableListOf<Int>()
        var currentIndex = 0
        // Space positions are the running totals of every chunk but the last, e.g. 4, 8, 12 for
        // VISA or 4, 10 for AMEX.
        repeat(creditcardType.chunkCount() - 1) { i ->
            currentIndex += creditcardType.chunkSize(i)
            dashIndices.add(currentIndex)
        }

        val maxLengthOfText = if (text.text.length <= creditcardType.maxLength()) {
            text.text
        } else {
            text.text.substring(0 until creditcardType.maxLength())
        }

        var out = ""
        for (i in maxLengthOfText.indices) {
            out += maxLengthOfText[i]
            if (dashIndices.contains(i + 1)) out += " "
        }

        // Drops the space added after a full chunk that has nothing behind it yet, e.g. "4111 "
        // becomes "4111".
        out = out.trim()

        val creditcardOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Checked from the last space back; for VISA, offset 5 passes the space after
                // index 4 and maps to 6, while offset 4 stays 4, both capped at the shown length.
                for (dashIndex in dashIndices.asReversed()) {
                    if (offset >= dashIndex + 1) {
                        // Only the spaces in front of the offset shift it
                        return minOf(out.length, offset + dashIndices.count { it < offset })
                    }
                }
                return minOf(out.length, offset)
            }

            override fun transformedToOriginal(offset: Int): Int {
                return offset - out.substring(0, offset).filter { it == ' ' }.length
            }
        }

        return TransformedText(AnnotatedString(out), creditcardOffsetTranslator)
    }
}
