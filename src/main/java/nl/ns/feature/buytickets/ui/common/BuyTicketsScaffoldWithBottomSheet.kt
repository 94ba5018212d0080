/*
 * Puts the buy tickets scaffold under a modal sheet whose visibility follows whether sheet content
 * is given. One effect shows or hides the sheet when that changes. Another effect watches the
 * sheet's visibility and reports a close to the caller. A close is reported only when the sheet
 * goes from shown to hidden while content is still given, as when the user dismisses it. Hiding
 * caused by null content does not call back.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState

/**
 * [BuyTicketsScaffold] under a modal bottom sheet: a non-null [explainerBottomSheetContent] opens
 * the sheet with that content, null hides it. Hiding the open sheet, by gesture or by code, calls
 * [onExplainerBottomSheetClose].
 */
@Composable
fun BuyTicketsScaffoldWithBottomSheet(
    title: String? = null,
    onCloseClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onExplainerBottomSheetClose: () -> Unit,
    explainerBottomSheetContent: (@Composable () -> Unit)? = null,
    manager: BottomNavigationManager? = null,
    content: @Composable () -> Unit,
) {
    // Starts hidden and skips the half-expanded state, so show() opens the sheet fully.
    val modalState = rememberModalBottomSheetState(
        initialValue = Hidden,
        isSkipHalfExpanded = true,
    )
    val isSheetRequested = explainerBottomSheetContent != null
    // The effects read these through updated state, so new callbacks or flags are used without
    // restarting the effects.
    val currentOnClose by rememberUpdatedState(onExplainerBottomSheetClose)
    val currentSheetRequested by rememberUpdatedState(isSheetRequested)
    // Remembers that the sheet has been visible, so the first hidden value at start-up is not
    // taken as a close.
    var wasSheetShown by remember { mutableStateOf(false) }

    // Keyed on visibility only: it runs once at start with false, and again after every show or
    // hide.
    LaunchedEffect(modalState.isVisible) {
        if (modalState.isVisible) {
            wasSheetShown = true
        } else if (wasSheetShown) {
            wasSheetShown = false
            // False when the caller already cleared the content; then the hide came from code and
            // is not reported.
            if (currentSheetRequested) {
                currentOnClose()
            }
        }
    }

    // show and hide suspend during the animation. A new request value cancels the running call and
    // starts the other.
    LaunchedEffect(isSheetRequested) {
        if (isSheetRequested) {
            modalState.show()
        } else {
            modalState.hide()
        }
    }

    // Sheet gestures stay enabled, so the user can swipe the sheet away, which reports a close
    // through the first effect.
    NesModalBottomSheetLayout(
        sheetContent = {
            explainerBottomSheetContent?.invoke()
        },
        sheetState = modalState,
        sheetGesturesEnabled = true,
        content = {
            BuyTicketsScaffold(
                manager = manager,
                title = title,
                onCloseClick = onCloseClick,
                onNavigationClick = onNavigationClick,
                content = content,
            )
        },
    )
}
