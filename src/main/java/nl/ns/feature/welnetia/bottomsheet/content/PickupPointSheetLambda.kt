/*
 * Shows the bottom sheet in its PickupPoint state with a fixed 300 dp peek height, ignores peek
 * height changes, and fills the title slot with BottomSheetTextDpLambdaAlt.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState

internal object PickupPointSheetLambda {
    @Composable
    operator fun invoke() {
        WelneTiaBottomSheet(
            state = BottomSheetContentState.PickupPoint,
            peekHeight = 300.dp,
            onPeekHeightChange = {},
            titleContent = { width ->
                BottomSheetTextDpLambdaAlt(width = width)
            },
        )
    }
}
