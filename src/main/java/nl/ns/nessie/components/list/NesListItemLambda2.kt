/*
 * Previews a NesListItem labelled "My label" with the clock drawable as its fifth argument and
 * every other argument null or false.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.ns.nessie.components.R

internal object NesListItemLambda2 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -804_638_188,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesListItemKt.lambda-2.<anonymous> (NesListItem.kt:170)",
            )
            // In the last integer, bit i is set exactly where argument i is null or false. Bit 4
            // is therefore clear here for the drawable, while lambda 1 has it set.
            NesListItem("My label", null, null, null, R.drawable.ic_nes_32x32_clock, null, null, false, null, null, `$composer`, 0b0110, 0b11_1110_1110)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            // Skipping leaves the item emitted on the previous pass untouched.
            `$composer`.skipToGroupEnd()
        }
    }
}
