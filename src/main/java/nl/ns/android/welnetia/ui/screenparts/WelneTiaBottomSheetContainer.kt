/*
 * Wraps the WelneTia bottom sheet around its content, passing the same content state to the sheet
 * shell and to the content it renders.
 */
package nl.ns.android.welnetia.ui.screenparts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.ns.android.welnetia.ui.bottomsheets.WelneTiaBottomSheetContent
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.content.WelneTiaBottomSheet
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction

/**
 * Holds no state of its own and forwards every parameter, so the caller owns the content state,
 * front-sheet state and interaction handlers.
 */
@Composable
fun WelneTiaBottomSheetContainer(
    bottomPadding: Dp,
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    setMessageToastInteraction: (MessageToastInteraction) -> Unit,
) {
    // Arguments are positional, so their order must match WelneTiaBottomSheet's parameters; the
    // content lambda ignores its single argument.
    WelneTiaBottomSheet(
        bottomSheetContentState,
        bottomPadding,
        bottomSheetInteraction.onCloseClicked,
    ) { _ ->
        WelneTiaBottomSheetContent(
            bottomSheetContentState,
            frontSheetState,
            bottomSheetInteraction,
            searchAndFilterInteraction,
            setMessageToastInteraction,
        )
    }
}
