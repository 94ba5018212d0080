/*
 * Draws a compact tertiary text button for toasts. It overrides the button settings through a
 * composition local, then draws the shared button implementation with the toast colors.
 */
package nl.ns.nessie.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.nessie.typography.NesTypography

/**
 * Held at file level so the provided value is the same instance on every recomposition. The bold
 * base style gets a 20sp line height.
 */
private val toastSettings =
    NesButtonSettings(
        type = NesButtonType.tertiary,
        textStyle = NesTypography.textBoldBase.copy(lineHeight = 20.sp),
    )

@Composable
fun NesToastButton(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(localNesButtonProvider provides toastSettings) {
        NesButtonImpl(
            modifier = modifier.widthIn(max = 128.dp),
            onClick = onClick,
            contentDescription = contentDescription,
            size = NesButtonSize.Compact,
            colors = NesToastButtonDefaults.buttonColors(),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        ) {
            // The text may wrap to two lines within the 128dp width cap.
            NesButtonContent(text = text, maxLines = 2)
        }
    }
}
