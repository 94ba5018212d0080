/*
 * Wraps NesTextField so that typed text is cut to a maximum length before it is stored and
 * reported. The field shows text from local remembered state. Each edit updates that state with
 * the shortened text and then passes the same text to onValueChange.
 */
package nl.ns.component.common.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.min
import nl.ns.nessie.components.form.NesTextField

@Deprecated(message = "Nessie is updating the NexTextField to allow for a max number of characters, to make this component redundant.")
@Composable
fun LimitedNumberOfCharsNesTextField(
    value: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // remember has no key, so this state is seeded from value only once and then keeps its own
    // text across recompositions.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value)) }
    val text = textFieldValue.text
    // Example: with maxLength 5, the input "station" becomes "stati", which is both stored and
    // reported. Input no longer than maxLength passes through unchanged.
    NesTextField(
        value = text,
        modifier = modifier,
        onValueChange = { input ->
            val textValue = input.substring(0, min(input.length, maxLength))
            textFieldValue = textFieldValue.copy(text = textValue)
            onValueChange(textValue)
        },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions
    )
}
