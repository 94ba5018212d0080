/*
 * Puts the NesFromTo Compose field inside a classic Android view, so view-based screens can show a
 * from and a to location. setFrom and setTo write the texts into Compose state, which redraws the
 * field. Taps on either side, or on the swap control, go to the matching callback property. While
 * a callback is null, its tap does nothing.
 */
package nl.ns.framework.nessiex.fromto

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.nessie.components.form.NesFromTo
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.theme.NesTheme

class FromToLocationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    // From/To parts are clickable
    var fromClicked: (() -> Unit)? = null
    var toClicked: (() -> Unit)? = null
    // Invoked when the switch is clicked
    var switchClicked: (() -> Unit)? = null

    // From/To text, type is nullable string
    private val fromText = mutableStateOf<String?>(null)
    private val toText = mutableStateOf<String?>(null)

    @Composable
    override fun Content() {
        NesTheme {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        // The swapped values passed by onSwap are dropped, so callers must swap the texts
        // themselves.
        NesFromTo(
            from = fromText.value,
            to = toText.value,
            onSwap = { _, _ -> invokeSwitchClicked() },
            onLocationSelected = { location -> dispatchLocationClick(location) }
        )
    }

    private fun invokeSwitchClicked() {
        switchClicked?.invoke()
    }

    /**
     * Each selected location goes to its own callback through a safe call.
     */
    private fun dispatchLocationClick(location: NesFromToLocation) {
        when (location) {
            NesFromToLocation.From -> fromClicked?.invoke()
            NesFromToLocation.To -> toClicked?.invoke()
            // Via has no callback here, and selecting it throws IllegalStateException.
            NesFromToLocation.Via -> throw IllegalStateException("Not supported")
        }
    }

    public fun setFrom(from: String?) {
        // Writing the state triggers recomposition, so the shown text updates with no further
        // calls.
        this.fromText.value = from
    }

    public fun setTo(to: String?) {
        this.toText.value = to
    }
}
