/*
 * Provides a compact secondary close icon button from the Nessie design system that only passes
 * taps on to the caller, plus a preview that draws it inside NesTheme.
 */
package nl.ns.feature.sharedmodality.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun CloseButton(
    onClick: () -> Unit,
) {
    // Enabled and contentDescription are fixed here, so callers control only the click handler.
    NesIconButton(
        icon = R.drawable.ic_nes_32x32_close,
        type = NesButtonType.Secondary,
        contentDescription = null,
        size = NesButtonSize.Compact,
        enabled = true,
        onClick = onClick,
    )
}

@Composable
@Preview
fun CloseButtonPreview() {
    NesTheme {
        CloseButton(
            onClick = {},
        )
    }
}
