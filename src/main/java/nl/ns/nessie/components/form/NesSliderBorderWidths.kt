package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * A set of border widths used by the slider under different states.
 *
 * @see NesSliderDefaults.borders
 */
@Stable
interface NesSliderBorderWidths {

    /**
     * Width depends only on enabled; a slider with no enabled state cannot show a different
     * border.
     */
    @Composable
    fun thumbBorderWidth(enabled: Boolean): State<Dp>

}
