/*
 * Wraps the main screen content in a modal bottom sheet and gives that content a FrontSheetState,
 * through which it can replace the sheet body and top area and show or hide the sheet. Both slots
 * are held in remembered state, so replacing one recomposes the sheet layout. Show and hide run in
 * coroutines launched from a scope tied to this composition.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import nl.ns.android.welnetia.ui.screenparts.WelneTiaScreenContent
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.util.getEmptyComposable
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState

@Composable
fun WelneTiaScreen(
    bottomSheetContentState: BottomSheetContentState,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    visible: Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden and skips the half-expanded stop.
    val modalBottomSheetState = rememberModalBottomSheetState(Hidden, skipHalfExpanded = true)
    // Empty composables are the starting slots, so the sheet renders nothing until the content
    // supplies a body.
    var sheetContent by remember { mutableStateOf<@Composable () -> Unit>(getEmptyComposable()) }
    var topContent by remember { mutableStateOf<@Composable () -> Unit>(getEmptyComposable()) }

    // Rebuilt on every recomposition, so isVisible holds the sheet's visibility as read during the
    // latest recomposition.
    val frontSheetState = FrontSheetState(
        onSheetContentChanged = { sheetContent = it },
        onTopContentChanged = { topContent = it },
        onVisibilityChanged = { coroutineScope.launch { if (it) modalBottomSheetState.show() else modalBottomSheetState.hide() } },
        isVisible = modalBottomSheetState.isVisible,
    )

    // The wrapping lambdas read the state when they are invoked, so a replaced slot is picked up.
    NesModalBottomSheetLayout(
        sheetContent = { sheetContent() },
        topContent = { topContent() },
        sheetState = modalBottomSheetState,
    ) {
        WelneTiaScreenContent(
            bottomNavigationBarState,
            frontSheetState,
            bottomNavigationInteraction,
            bottomSheetContentState,
            bottomSheetInteraction,
            searchAndFilterInteraction,
            visible
        )
    }
}
