/*
 * Provides two reusable composable previews of TransferTime, one passing 5 and one passing 10 as
 * the first argument, each with 16 dp padding. Both change handlers ignore the new value, so the
 * number passed in is never updated.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTransferTimeKt {

    val previewShortTransfer: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1400994322,
        tracked = false,
    ) @Composable { renderShortTransfer() } as (Composer, Int) -> Unit

    @Composable
    private fun renderShortTransfer() {
        TransferTime(
            5,
            Modifier.padding(16.dp),
            ::onShortTransferChanged,
        )
    }

    /**
     * Drops the selected value, because the preview keeps no state to update.
     */
    private fun onShortTransferChanged(ignored: Int) {
    }

    val previewLongTransfer: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 728500715,
        tracked = false,
    ) @Composable { renderLongTransfer() } as (Composer, Int) -> Unit

    @Composable
    private fun renderLongTransfer() {
        TransferTime(
            10,
            Modifier.padding(16.dp),
            ::onLongTransferChanged,
        )
    }

    private fun onLongTransferChanged(ignored: Int) {
    }
}
