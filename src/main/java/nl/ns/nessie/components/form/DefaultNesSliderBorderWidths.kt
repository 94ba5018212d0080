/*
 * Maps a slider thumb's active flag to one of two fixed border widths and exposes it as Compose
 * state. Equality and hashing compare both widths, so instances built from equal widths match.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

internal class DefaultNesSliderBorderWidths internal constructor(
    private val inactiveWidth: Dp,
    private val activeWidth: Dp,
) : NesSliderBorderWidths {

    /**
     * rememberUpdatedState returns one remembered State for this call site and writes the chosen
     * width into it on each recomposition.
     */
    @Composable
    override fun thumbBorderWidth(active: Boolean): State<Dp> = rememberUpdatedState(
        newValue = if (active) {
            activeWidth
        } else {
            inactiveWidth
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DefaultNesSliderBorderWidths
        if (inactiveWidth != other.inactiveWidth) return false
        return activeWidth == other.activeWidth
    }

    override fun hashCode(): Int {
        return 31 * inactiveWidth.hashCode() + activeWidth.hashCode()
    }
}
