/*
 * Provides one reusable composable preview of AccessibilityTravelOptions with false as its first
 * argument and 16 dp padding. Its change callback ignores the new value, so the false passed in is
 * never replaced.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsAccessibilityTravelOptionsKt {

    /**
     * Created once when the object initialises and then shared, so every caller gets the same
     * lambda instance.
     */
    val preview: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 720699566,
        tracked = false,
    ) @Composable { renderPreview() } as (Composer, Int) -> Unit

    @Composable
    private fun renderPreview() {
        val modifier = Modifier.padding(16.dp)

        AccessibilityTravelOptions(
            false,
            modifier,
            ::onOptionChanged,
        )
    }

    private fun onOptionChanged(ignored: Boolean) {
    }
}
