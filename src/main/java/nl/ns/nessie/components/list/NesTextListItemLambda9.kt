/*
 * Previews Xs unordered text list items as two rows in a Column. The first passes true as its
 * fourth argument and the second passes false, with "Label", null and 0L otherwise the same.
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

internal object NesTextListItemLambda9 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skipping happens only when $changed ends in 0b10 and the composer is skipping. Any other
        // value, such as 0, emits both rows.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                881_426_296,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-9.<anonymous> (NesTextListItem.kt:388)",
            )
            // Rows appear top to bottom in call order, so the true row sits above the false one.
            Column(modifier = Modifier) {
                // Both rows share identical masks despite the different Boolean. The last mask,
                // 0b1_0100, sets bits 2 and 4 for the null and 0L only.
                NesTextListItemUnordered(NesTextListItemSize.Xs, "Label", null, true, 0L, `$composer`, 0b1100_0011_0110, 0b1_0100)
                NesTextListItemUnordered(NesTextListItemSize.Xs, "Label", null, false, 0L, `$composer`, 0b1100_0011_0110, 0b1_0100)
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
