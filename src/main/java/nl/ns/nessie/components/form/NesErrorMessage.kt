/*
 * Renders a form error line: an optional top spacer, then a row with an alert icon beside the
 * message text, both tinted with the applied form error color. A test tag is built from the
 * optional override tag with the ERROR type and added to the caller's modifier. Semantics come
 * after it and do one of two things: they hide the whole block from accessibility services, or
 * they merge it into one node that is announced with a localized default error string.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.icons.R as iconRes

@Composable
internal fun NesErrorMessage(
    text: String,
    modifier: Modifier = Modifier,
    showSpacer: Boolean = true,
    hiddenForAccessibility: Boolean = false,
    overrideTestTag: String? = null,
) {
    // This is resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val defaultErrorMessage = stringResource(id = R.string.nes_textfield_default_error_message)
    val testTagModifier = modifier.nesTestTag(
        tag = NesTestTag.create(tag = overrideTestTag, type = NesTestTag.Type.ERROR),
    )
    val accessibilityModifier = if (hiddenForAccessibility) {
        // This clears the semantics of the icon and text as well, so nothing inside the column is
        // exposed to screen readers.
        Modifier.clearAndSetSemantics { invisibleToUser() }
    } else {
        Modifier.semantics(mergeDescendants = true) {
            // Screen readers announce only the generic default error string, not the text
            // itself.
            contentDescription = defaultErrorMessage
        }
    }

    // The caller's modifier and test tag come first and the semantics are chained after them, so
    // both apply to the column node itself.
    val nonAccessibleModifier = testTagModifier.then(accessibilityModifier)

    Column(
        modifier = nonAccessibleModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showSpacer is false, the row starts at the top of the column with no spacing2 gap
        // above it.
        if (showSpacer) {
            Spacer(Modifier.height(NesLayout.spacing2))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painterResource(iconRes.drawable.ic_nes_cropped_alert),
                contentDescription = null,
                tint = NesTokens.applied.formColorError,
            )
            ProvideNessieTextStyle(value = NesTypography.textBase) {
                NesText(
                    text = text,
                    color = NesTokens.applied.formColorError,
                )
            }
        }
    }
}
