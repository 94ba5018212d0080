/*
 * Previews the barest NesListItem: the label "My label" with every other argument null or false.
 * It uses the same skip and trace handling as its sibling lambdas.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object NesListItemLambda1 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only when the low two bits of $changed equal 0b10 and the composer
        // is skipping. For example, $changed 2 with skipping true reaches skipToGroupEnd, while 0
        // or 3 always runs the body.
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -1_264_839_322,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesListItemKt.lambda-1.<anonymous> (NesListItem.kt:162)",
            )
            NesListItem("My label", null, null, null, null, null, null, false, null, null, `$composer`, 0b0110, 0b11_1111_1110)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
