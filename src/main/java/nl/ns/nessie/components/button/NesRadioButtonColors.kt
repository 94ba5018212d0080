/*
 * Extends Material's RadioButtonColors with a plain background and error border color, plus help
 * and label text colors returned as composable State that depend on enabled and selected.
 */
package nl.ns.nessie.components.button

import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

public interface NesRadioButtonColors : RadioButtonColors {
    public fun backgroundColor(): Color

    public fun errorBorderColor(): Color

    @Composable
    public fun helpTextColor(
        enabled: Boolean
    ): State<Color>

    @Composable
    public fun textColor(
        enabled: Boolean,
        selected: Boolean
    ): State<Color>

}
