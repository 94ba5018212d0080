/*
 * Wraps the Material AlertDialog in Nessie styling. Optional title and body strings become themed
 * heading and text composables. Shape and colors default to theme tokens. A composition local
 * supplies tertiary, wrapping, bold-text button settings to buttons that read it inside the
 * dialog.
 */
package nl.ns.nessie.components.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import nl.ns.nessie.components.button.NesButtonSettings
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.localNesButtonProvider
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Built once and reused by every dialog, so buttons reading localNesButtonProvider get the same
 * tertiary look.
 */
private val tertiaryButtonSettings: NesButtonSettings = NesButtonSettings(
    wrap = true,
    type = NesButtonType.Tertiary,
    textStyle = NesTypography.textBoldBase,
)

/**
 * When only containerColor is overridden, contentColor still follows it through contentColorFor.
 */
@Composable
fun NesAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    shape: Shape = nesShapes.large,
    containerColor: Color = NesTokens.colors.contentBackgroundElevated,
    contentColor: Color = contentColorFor(containerColor),
    properties: DialogProperties = DialogProperties(),
) {
    // The provider encloses the whole AlertDialog, so the confirm and dismiss slots compose where
    // they see these settings.
    CompositionLocalProvider(
        localNesButtonProvider provides tertiaryButtonSettings
    ) {
        // The title and text slots are always passed as lambdas. A null string leaves its slot
        // empty rather than absent.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            modifier = modifier,
            dismissButton = dismissButton,
            title = {
                if (title != null) NesHeading(
                    text = title,
                    color = NesTokens.colors.contentTextDefault,
                    textStyle = NesTypography.headingBoldXl
                )
            },
            text = { if (text != null) NesText(text = text, color = NesTokens.colors.contentTextStrong, textStyle = NesTypography.textBase) },
            shape = shape,
            backgroundColor = containerColor,
            contentColor = contentColor,
            properties = properties
        )
    }
}
