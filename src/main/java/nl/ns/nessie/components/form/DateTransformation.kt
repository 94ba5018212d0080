/*
 * Inserts dashes into up to eight typed characters at the places where a date format string has
 * dashes. An OffsetMapping moves the cursor past each inserted dash.
 */
package nl.ns.nessie.components.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class DateTransformation(format: String) : VisualTransformation {

    private val dashIndices = mutableListOf<Int>()
    /**
     * Stores, for each dash, the index of the raw character it follows: for "dd-mm-yyyy" the
     * dashes at 2 and 5 give 1 and 3, so "01012024" shows as "01-01-2024".
     */
    init {
        var index = format.indexOf('-', 0)
        var numberOffset = 0
        while (index != -1) {
            numberOffset++
            dashIndices.add(index - numberOffset)
            index = format.indexOf('-', index + 1)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        for (i in text.take(8).indices) {
            out += text.take(8)[i]
            if (dashIndices.contains(i)) out += "-"
        }

        val dateOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return offset + dashIndices
                    .map {
                        offset > it
                    }
                    .count { it }
            }

            // The k-th dash sits at transformed position index + k + 1, so offset 3 in "01-0"
            // passes one dash and maps back to 2.
            override fun transformedToOriginal(offset: Int): Int {
                return offset - dashIndices
                    .mapIndexed { i, it ->
                        offset > it + i + 1
                    }
                    .count { it }
            }
        }

        return TransformedText(AnnotatedString(out), dateOffsetTranslator)
    }
}
