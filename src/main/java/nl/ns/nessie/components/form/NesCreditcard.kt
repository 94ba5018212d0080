/*
 * Card number input built on NesTextField. The reported value keeps only digits, and its length is
 * limited by the card type found from the current value. The number is shown in spaced chunks
 * through CreditcardTransformation, with the card type's logo as the trailing icon.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.typography.NesTypography

/**
 * Usage example:
 * ```
 * NesCreditcard(
 *     value = creditcard,
 *     onValueChange = { str ->
 *     },
 *     testTag = "this.is.my.Creditcard",
 * )
 * ```
 */
@Composable
fun NesCreditcard(
    value: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onValueChange: (String) -> Unit,
) {
    // Found from the value already accepted, so the length limit and icon follow the digits typed
    // so far and only change on the recomposition after a new prefix is accepted.
    val cardType = NesCreditcardType.getCardTypeByValue(value)

    val tag = NesTestTag.create(tag = testTag, type = NesTestTag.Type.CREDITCARD)

    val jumpingDashTransformation = CreditcardTransformation()

    NesTextField(
        value = value,
        modifier = tag?.let { modifier.testTag(it) } ?: modifier,
        onValueChange = remember(cardType, onValueChange) {
            { text: String ->
                if (text.length <= cardType.maxLength()) {
                    onValueChange(text.filter { it.isDigit() })
                }
            }
        },
        enabled = enabled,
        readOnly = readOnly,
        visualTransformation = jumpingDashTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
        ),
        textStyle = NesTypography.textDemiLg,
        trailingIcon = {
            CreditcardIcon(cardType = cardType)
        },
    )
}

@Composable
private fun CreditcardIcon(cardType: NesCreditcardType) {
    // Unspecified tint keeps the logo's own colours, and the enum constant name serves as the
    // content description.
    Icon(
        painter = painterResource(id = cardType.icon()),
        contentDescription = cardType.toString(),
        tint = Color.Unspecified,
        modifier = Modifier.size(32.dp, 24.dp),
    )
}
