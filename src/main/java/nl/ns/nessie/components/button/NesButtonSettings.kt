/*
 * Groups a button's visual options into one immutable value, with defaults from NesButtonDefaults
 * and NesTypography, so callers override only the fields they need.
 */
package nl.ns.nessie.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import nl.ns.nessie.typography.NesTypography

/**
 * The default modifier only sets a minimum width, and buttonSizeModifier defaults to null.
 */
data class NesButtonSettings(
    val wrap: Boolean = false,
    val modifier: Modifier = Modifier.defaultMinSize(minWidth = NesButtonDefaults.minWidth),
    val type: NesButtonType = NesButtonType.Primary,
    val size: NesButtonSize = NesButtonSize.Default,
    val buttonSizeModifier: Modifier? = null,
    val textStyle: TextStyle = NesTypography.textBoldLg,
    val contentPadding: PaddingValues = NesButtonDefaults.contentPadding,
)
