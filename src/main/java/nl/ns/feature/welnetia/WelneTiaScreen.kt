/*
 * Hosts the nearby screen inside a modal bottom sheet whose body and footer are set at runtime by
 * the content beneath it. Two remembered composable slots hold the body and the footer.
 * WelneTiaScreenContent gets a FrontSheetState with setters for both slots, a show/hide callback
 * and the current visibility. A caller fills the slots and then asks to show the sheet; hiding
 * runs in a coroutine and empties both slots afterwards.
 */
package nl.ns.feature.welnetia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.util.FrontSheetState
import nl.ns.component.common.util.emptyComposable
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaScreenContent
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState

@Composable
internal fun WelneTiaScreen(
    bottomSheetContentState: BottomSheetContentState,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    isSearchAtHereFabVisible: Boolean,
    dottTestButtonInteraction: DottTestButtonInteraction
) {
    // Show and hide run in coroutines launched in this scope, which Compose cancels when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = Hidden,
        skipHalfExpanded = true
    )

    // Compose state, so assigning a new lambda recomposes the sheet with it; emptyComposable is
    // both the start value and the reset value.
    var frontContent by remember { mutableStateOf(emptyComposable) }
    var sheetContent by remember { mutableStateOf(emptyComposable) }

    // Remembered without keys, so the same setter instance is passed down on every recomposition.
    val updateFrontSheetContent: (@Composable () -> Unit) -> Unit = remember {
        { content -> frontContent = content }
    }
    val updateSheetContent: (@Composable () -> Unit) -> Unit = remember {
        { content -> sheetContent = content }
    }

    // Rebuilt only if the scope or the sheet state instance changes. With show = false the slots
    // are cleared only after hide() returns, so the old content stays in place while hiding runs.
    val onVisibilityChange: (isVisible: Boolean) -> Unit = remember(coroutineScope, sheetState) {
        { show ->
            coroutineScope.launch {
                if (show) {
                    sheetState.show()
                } else {
                    sheetState.hide()
                    // Clear both contents once the sheet is hidden
                    frontContent = emptyComposable
                    sheetContent = emptyComposable
                }
            }
        }
    }

    // Built anew on each recomposition, so isFrontSheetVisible matches the sheet at that moment
    // while the callbacks keep their remembered identity.
    val frontSheetState = FrontSheetState(
        frontSheetContent = updateFrontSheetContent,
        frontSheetFooterContent = updateSheetContent,
        showFrontSheet = onVisibilityChange,
        isFrontSheetVisible = sheetState.isVisible
    )

    // frontContent becomes the sheet body and sheetContent the footer; reading them inside these
    // lambdas means a setter call redraws the slot.
    NesModalBottomSheetLayout(
        sheetContent = {
            frontContent()
        },
        footerContent = {
            sheetContent()
        },
        sheetState = sheetState
    ) {
        WelneTiaScreenContent(
            bottomNavigationBarState = bottomNavigationBarState,
            frontSheetState = frontSheetState,
            bottomNavigationInteraction = bottomNavigationInteraction,
            bottomSheetContentState = bottomSheetContentState,
            bottomSheetInteraction = bottomSheetInteraction,
            searchAndFilterInteraction = searchAndFilterInteraction,
            showFilter = isSearchAtHereFabVisible,
            dottTestButtonInteraction = dottTestButtonInteraction
        )
    }
}
