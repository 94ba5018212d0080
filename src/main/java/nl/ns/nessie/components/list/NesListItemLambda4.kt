/*
 * Previews a clickable NesListItem for "Amsterdam Centraal" with "Treinstation", train and heart
 * drawables, and a no-op click handler. The handler is kept in the composition so each
 * recomposition passes the same lambda object.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.ns.nessie.components.R

internal object NesListItemLambda4 : Function2<Composer, Int, Unit> {
    @Composable()
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0b0011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) traceEventStart(
                561_369_229,
                `$changed`,
                -1,
                "nl.ns.nessie.components.list.ComposableSingletons${'$'}NesListItemKt.lambda-4.<anonymous> (NesListItem.kt:191)",
            )
            // Remembered no-op click handler
            `$composer`.startReplaceGroup(-957_468_804)
            // Composer.Empty means this slot holds nothing yet, as on first composition. In that
            // case the new lambda is stored, and later passes read the same instance back.
            var onClick = `$composer`.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                `$composer`.updateRememberedValue(onClick)
            }
            // This call must pair with startReplaceGroup above, or the composer's group structure
            // is left unbalanced.
            `$composer`.endReplaceGroup()
            // The cast is needed because rememberedValue yields Any?. The last mask sets bits 1,
            // 3, 6, 7 and 9, exactly the null and false arguments.
            NesListItem("Amsterdam Centraal", null, "Treinstation", null, R.drawable.ic_nes_32x32_train, R.drawable.ic_nes_32x32_heart, null, false, onClick as () -> Unit, null, `$composer`, 0b0110_0000_0000_0000_0001_1000_0110, 0b10_1100_1010)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
