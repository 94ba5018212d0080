/*
 * Draws a compact secondary close icon button and hands its click straight to the caller's
 * handler; the button keeps no state of its own.
 */
package nl.ns.feature.welnetia.sharedmodality.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun CloseButton(
    onClick: () -> Unit
) {
    NesIconButton(
        icon = R.drawable.ic_nes_32x32_close,
        onClick = onClick,
        type = NesButtonType.secondary,
        contentDescription = null,
        size = NesButtonSize.Compact,
    )
}

/**
 * The preview wraps the button in the theme and passes an empty handler, so tapping it does
 * nothing.
 */
@Preview
@Composable
fun CloseButtonPreview() {
    NesTheme {
        CloseButton { }
    }
}
