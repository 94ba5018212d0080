package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * NesLabel component.
 *
 * @param text The text of this label.
 * @param modifier Modify the appearance or behavior of a component.
 * @param testTag Optional test tag used to identify this label.
 * @param showOptional Whether to show/display extra text notifying if the form field is optional, typically represented by 'Optional' or '(optional)' at the inline-end label.
 * @param optionalLabel The label text used in the optional label that is displayed when [showOptional] is 'true'.
 * @param color The color of this label.
 */
@Composable
public fun NesLabel(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    showOptional: Boolean = false,
    optionalLabel: String? = stringResource(id = R.string.nes_optional),
    color: Color = NesTokens.applied.formColorLabel
) {
    // Bold base is the label's default text style; the optional suffix overrides it with textSm,
    // so only the main text is bold.
    ProvideNessieTextStyle(
        value = NesTypography.textBoldBase
    ) {
        // Merging descendant semantics makes the label and its optional suffix read as a single
        // node for accessibility services.
        Row(
            modifier = modifier
                .nesTestTag(
                    NesTestTag.create(testTag, NesTestTag.Type.LABEL)
                )
                .semantics(mergeDescendants = true) {}
                .heightIn(min = NesLabelDefaults.minHeight),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 2dp top padding and the suffix's 3dp differ by one dp, which offsets the smaller
            // suffix text against the bold label in the centered row.
            NesText(
                text,
                modifier = Modifier.padding(top = 2.dp),
                color = color
            )
            // The spacer and suffix are emitted only when showOptional is true, so a hidden suffix
            // takes no width.
            if (showOptional) {
                Spacer(modifier = Modifier.size(NesLabelDefaults.optionalSpacing))
                // optionalLabel is nullable; a null label shows as empty text, even though it
                // defaults to the localized optional string.
                NesText(
                    text = optionalLabel.orEmpty(),
                    modifier = Modifier.padding(top = 3.dp),
                    color = color,
                    textStyle = NesTypography.textSm
                )
            }
        }
    }
}
