/*
 * Builds the feature's bottom sheet as a WelneTiaBottomSheet frame with WelneTiaBottomSheetContent
 * inside it. The same BottomSheetContentState goes to both the frame and the content. The
 * interaction objects and the toast setter pass unchanged to the content, so this container keeps
 * no state of its own.
 */
package nl.ns.feature.welnetia.bottomsheet.fundamentals

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.WelneTiaBottomSheetContent
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction

/**
 * Every parameter is passed on as received, so the caller owns the sheet state, the front sheet
 * state and all callbacks.
 */
@Composable
internal fun WelneTiaBottomSheetContainer(
    bottomPadding: Dp,
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    setMessageToastInteraction: (MessageToastInteraction) -> Unit,
    dottTestButtonInteraction: DottTestButtonInteraction
) {
    // The bottom padding becomes the frame height. Only onCloseClicked goes to the frame, but the
    // content gets the whole interaction object, so both can reach that close callback.
    WelneTiaBottomSheet(
        bottomSheetContentState = bottomSheetContentState,
        height = bottomPadding,
        onCloseClicked = bottomSheetInteraction.onCloseClicked
    ) { bottomSheetHeight ->
        WelneTiaBottomSheetContent(
            bottomSheetState = bottomSheetContentState,
            frontSheetState = frontSheetState,
            welneTiaBottomSheetInteraction = bottomSheetInteraction,
            searchAndFilterInteraction = searchAndFilterInteraction,
            onMessageToastInteraction = setMessageToastInteraction,
            dottTestButtonInteraction = dottTestButtonInteraction
        )
    }
}
