/*
 * Previews one NesTextListItemChecked at the Lg size, the largest of the four checked previews,
 * with "Label", null and 0L.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object NesTextListItemLambda4 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The body runs unless the composer is skipping and ($changed and 0b11) equals 0b10. For
        // example, 0b11 always runs it.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            // The trace key matches field lambda-4 of ComposableSingletons$NesTextListItemKt. The
            // end call below is guarded by the same check.
            if (isTraceInProgress()) traceEventStart(
                1_042_114_475,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-4.<anonymous> (NesTextListItem.kt:305)",
            )
            NesTextListItemChecked(NesTextListItemSize.Lg, "Label", null, 0L, `$composer`, 0b0011_0110, 0b1100)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
