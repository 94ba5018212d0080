/*
 * Previews an ordered text list at the Xs size: nine NesTextListItemOrdered calls stacked in a
 * Column with markers "1." to "9.". Only the second item carries a two-line label, "Label\nmulti".
 * The Sm, Base and Lg lists in lambdas 6 to 8 use single-line labels only.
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

internal object NesTextListItemLambda5 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When ($changed and 0b11) equals 0b10 and the composer is skipping, execution jumps to
        // skipToGroupEnd. Any other combination emits all nine items.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                1_019_550_705,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesTextListItemKt.lambda-5.<anonymous> (NesTextListItem.kt:316)",
            )
            // Column lays the items out top to bottom in call order. Because the markers are
            // literal strings, inserting or reordering a call does not renumber anything.
            Column(modifier = Modifier) {
                // All nine calls pass the same two masks. In the last one, 0b1_1000, bits 3 and 4
                // are set for the null and 0L arguments.
                NesTextListItemOrdered(NesTextListItemSize.Xs, "1.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                // The embedded newline gives this label two lines, the only such label among the
                // ordered previews.
                NesTextListItemOrdered(NesTextListItemSize.Xs, "2.", "Label\nmulti", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "3.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "4.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "5.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "6.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "7.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "8.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
                NesTextListItemOrdered(NesTextListItemSize.Xs, "9.", "Label", null, 0L, `$composer`, 0b1_1011_0110, 0b1_1000)
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
