/*
 * Shows a string through NesHeading, so it keeps heading semantics, using the bold large heading
 * style and the theme's default text colour.
 */
package nl.ns.nessie.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * A medium-sized heading, announced as a heading by accessibility services.
 */
@Composable
fun NesHeaderMedium(
    text: String,
    modifier: Modifier = Modifier,
) {
    NesHeading(
        text = text,
        style = NesTypography.headingBoldLg,
        modifier = modifier,
        color = NesTheme.colors.textDefault,
    )
}
