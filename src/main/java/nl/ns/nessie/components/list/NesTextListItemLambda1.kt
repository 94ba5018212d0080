/*
 * Previews one NesTextListItemChecked at the Xs size, labelled "Label", with null and 0L as its
 * third and fourth arguments.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object NesTextListItemLambda1 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only when the composer is skipping and the low $changed bits are
        // exactly 0b10. Any other value, such as 0b01, runs the body.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -5_617_365,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-1.<anonymous> (NesTextListItem.kt:272)",
            )
            // The last mask, 0b1100, has bits 2 and 3 set, matching the null and the 0L arguments.
            NesTextListItemChecked(NesTextListItemSize.Xs, "Label", null, 0L, `$composer`, 0b0011_0110, 0b1100)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
