/*
 * Wraps BuyTicketsScaffold in a modal sheet that shows an explainer whenever one is passed and
 * hides when the explainer becomes null. The explainer parameter drives the sheet state. Closing
 * the sheet by gesture, or pressing its dismiss action, reports back through onExplainerClose.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState

@Composable
fun BuyTicketsScaffoldWithExplainerBottomSheet(
    title: String? = null,
    explainer: Explainer? = null,
    onInfoClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onExplainerClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Skipping the half-expanded state makes the sheet move straight between hidden and fully
    // expanded.
    val modalState = rememberModalBottomSheetState(
        initialValue = Hidden,
        isSkipHalfExpanded = true,
    )

    // Remembered across recompositions so that a hide after showing can be told apart from the
    // initial hidden state.
    var wasSheetShown by remember { mutableStateOf(false) }

    // Fires onExplainerClose after every hide of a shown sheet, whether by gesture or by code, but
    // not on first composition while the sheet is still hidden.
    LaunchedEffect(modalState.isVisible) {
        if (modalState.isVisible) {
            wasSheetShown = true
        } else if (wasSheetShown) {
            wasSheetShown = false
            onExplainerClose()
        }
    }

    // Keyed on explainer, so each new non-null value shows the sheet again, and null hides it.
    LaunchedEffect(explainer) {
        if (explainer != null) {
            modalState.show()
        } else {
            modalState.hide()
        }
    }

    NesModalBottomSheetLayout(
        sheetContent = {
            if (explainer != null) {
                // This only notifies the caller and does not hide the sheet itself; the sheet
                // hides once a null explainer is passed in.
                ExplainerBottomSheet(onDismissed = { onExplainerClose() }, explainer = explainer)
            }
        },
        showDragHandle = true,
        sheetState = modalState,
        sheetGesturesEnabled = true,
        content = {
            BuyTicketsScaffold(
                title = title,
                onInfoClick = onInfoClick,
                onBackClick = onBackClick,
                content = content,
            )
        },
    )
}
