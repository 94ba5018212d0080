/*
 * Previews an ordered text list at the Sm size: nine NesTextListItemOrdered rows in a Column, with
 * markers "1." to "9." and every label a single-line "Label". Apart from the size and that label,
 * it matches the Xs list in lambda 5.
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

internal object NesTextListItemLambda6 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When the low two bits of $changed are 0b10 and the composer is skipping, the previous
        // nine rows stay as they are via skipToGroupEnd. Otherwise all nine are emitted again.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            // The key matches field lambda-6 of ComposableSingletons$NesTextListItemKt.
            // traceEventEnd below is guarded the same way, so it only closes a started event.
            if (isTraceInProgress()) traceEventStart(
                1_581_867_024,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-6.<anonymous> (NesTextListItem.kt:334)",
            )
            Column(modifier = Modifier) {
                // Marker text is passed literally, not computed from position. The last mask,
                // 0b1_1000, sets bits 3 and 4 for the null and 0L arguments.
                NesTextListItemOrdered(NesTextListItemSize.Sm, "1.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "2.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "3.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "4.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "5.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "6.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "7.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "8.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Sm, "9.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
