/*
 * Previews an ordered text list at the Base size as nine single-line rows in a Column, marked "1."
 * to "9.". Each row differs from the next only in its marker string.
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

internal object NesTextListItemLambda7 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only for a skipping composer with low $changed bits of 0b10. For
        // example, $changed 2 skips while $changed 3 redraws all nine rows.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            // Tracing is recorded only while a trace is active. The key matches field lambda-7 in
            // ComposableSingletons$NesTextListItemKt.
            if (isTraceInProgress()) traceEventStart(
                1_817_725_767,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-7.<anonymous> (NesTextListItem.kt:352)",
            )
            Column(modifier = Modifier) {
                // Rows appear in call order, and the markers do not follow position. Moving a call
                // therefore moves its number with it, and every call passes the same masks, with
                // 0b1_1000 flagging the null and 0L.
                NesTextListItemOrdered(NesTextListItemSize.Base, "1.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "2.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "3.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "4.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "5.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "6.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "7.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "8.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Base, "9.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
