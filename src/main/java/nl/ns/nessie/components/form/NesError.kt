/*
 * Draws a deprecated form error line: an alert icon beside the message text, both in the theme's
 * form error colour. The row gets a test tag of error type and merges its children into one
 * semantics node. Because the icon has no content description, accessibility services announce
 * only the message through that merged node. Callers are pointed to NesErrorMessage with the same
 * three arguments.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.icons.R
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The icon is drawn at this size, which is taller than the 24dp minimum height of the text column
 * beside it.
 */
private val iconSize = 32.dp

@Deprecated(
    message = "Use NesErrorMessage instead",
    ReplaceWith(
        expression = "NesErrorMessage(errorMessage, modifier, testTag)",
    ),
)
@Composable
fun NesError(
    errorMessage: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The optional testTag goes to NesTestTag.create together with the error type, so a null tag
    // is passed on as it is.
    Row(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.ERROR))
            // Merge icon and message into a single semantics node
            .semantics(mergeDescendants = true) {
            },
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nes_32x32_alert),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = NesTheme.colors.formError,
        )

        // With Alignment.Top on the row, this 4dp padding plus the text's own 3dp puts the message
        // 7dp below the top edge of the 32dp icon.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            ProvideNessieTextStyle(
                value = NesTypography.textBase,
            ) {
                NesText(
                    text = errorMessage,
                    color = NesTheme.colors.formError,
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
        }
    }
}
