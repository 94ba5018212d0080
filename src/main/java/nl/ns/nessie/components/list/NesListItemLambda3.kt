/*
 * Previews a NesListItem with the label "Thuis" and "Rotterdam" as its fourth argument. It also
 * passes two drawables, home and menu dots, in the fifth and sixth slots.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.ns.nessie.components.R

internal object NesListItemLambda3 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -1_033_797_589,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesListItemKt.lambda-3.<anonymous> (NesListItem.kt:178)",
            )
            // The last mask, 0b11_1100_0110, leaves bits 0, 3, 4 and 5 clear, the positions that
            // carry real values. The bits for the null and false arguments stay set.
            NesListItem("Thuis", null, null, "Rotterdam", R.drawable.ic_nes_32x32_home, R.drawable.ic_nes_32x32_menu_dots, null, false, null, null, `$composer`, 0b1100_0000_0110, 0b11_1100_0110)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
