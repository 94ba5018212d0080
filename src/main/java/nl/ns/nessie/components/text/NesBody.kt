/*
 * Shows a string in the textBase style and the theme's body text colour; callers can change only
 * the modifier.
 */
package nl.ns.nessie.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Running body text in the body colour.
 */
@Composable
fun NesBody(
    text: String,
    modifier: Modifier = Modifier,
) {
    NesText(
        text = text,
        modifier = modifier,
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase,
    )
}
