/*
 * Previews an ordered text list at the Lg size: nine NesTextListItemOrdered rows stacked in a
 * Column with markers "1." to "9.". It completes the Xs, Sm, Base, Lg series in lambdas 5 to 8.
 */
package nl.ns.nessie.components.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object NesTextListItemLambda8 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The body runs unless both hold: ($changed and 0b11) is exactly 0b10, and the composer is
        // skipping. If both hold, the earlier rows are kept via skipToGroupEnd.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            // Tracing is guarded by isTraceInProgress. The key equals field lambda-8 in
            // ComposableSingletons$NesTextListItemKt.
            if (isTraceInProgress()) traceEventStart(
                2_067_282_545,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-8.<anonymous> (NesTextListItem.kt:370)",
            )
            Column(modifier = Modifier) {
                // Each row gets its marker as a fixed string and the same label, "Label". The
                // shared last mask, 0b1_1000, sets bits 3 and 4 for the null and the 0L.
                NesTextListItemOrdered(NesTextListItemSize.Lg, "1.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "2.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "3.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "4.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "5.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "6.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "7.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "8.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Lg, "9.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
