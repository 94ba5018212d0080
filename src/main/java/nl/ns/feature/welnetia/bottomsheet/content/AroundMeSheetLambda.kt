/*
 * Shows the bottom sheet in its AroundMe state with a fixed 300 dp peek height, ignores peek
 * height changes, and fills the title slot with BottomSheetTextDpLambda.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState

internal object AroundMeSheetLambda {
    @Composable
    operator fun invoke() {
        WelneTiaBottomSheet(
            state = BottomSheetContentState.AroundMe,
            peekHeight = 300.dp,
            onPeekHeightChange = {},
            titleContent = { width ->
                BottomSheetTextDpLambda(width = width)
            },
        )
    }
}
