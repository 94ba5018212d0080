/*
 * Shows a modal bottom sheet where the user picks a travel modality, layered over a scaffolded
 * screen. The view state and terminus decide which modality list and current selection the sheet
 * shows. A pick is reported to the caller with this layout's terminus, and then the sheet is
 * hidden. The sheet state, coroutine scope and focus requester are shared by the back handler, the
 * sheet callbacks and the focus effect.
 */
package nl.ns.component.planner.modality.chooser

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.NesModalBottomSheetState
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.theme.NesTokens

/**
 * Note that firstContent fills the scaffold's bottomBar and secondContent fills its topBar.
 */
@ExperimentalMaterialApi
@Suppress("LongParameterList")
@Composable
fun ModalityChooserBottomSheetLayout(
    viewState: ModalitiesViewState,
    contentWindowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    terminus: Terminus = Terminus.NONE,
    sheetState: NesModalBottomSheetState = rememberModalBottomSheetState(initialValue = Hidden),
    onModalityClick: (Terminus, PlannableModality) -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    firstContent: @Composable () -> Unit = ComposableSingletons.ModalityChooserBottomSheetLayout.firstPlaceholder,
    secondContent: @Composable () -> Unit = ComposableSingletons.ModalityChooserBottomSheetLayout.secondPlaceholder,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = ComposableSingletons.ModalityChooserBottomSheetLayout.snackbarHostLambda,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    textColor: Color = NesTokens.colors.contentTextDefault,
    content: @Composable (PaddingValues) -> Unit = {}
) {
    // hide() suspends, so the close, back and pick handlers all launch it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // This handler is active only while the sheet is visible, so a back press closes the sheet
    // rather than leaving the screen.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    NesModalBottomSheetLayout(
        sheetContent = {
            val currentModality = when (viewState) {
                ModalitiesViewState.Loading -> null
                is ModalitiesViewState.Journey -> viewState.entireJourneyModality
                is ModalitiesViewState.PublicTransport -> {
                    // Only DESTINATION reads the destination-side value; every other terminus,
                    // including the NONE default, falls back to the origin side (fromModality
                    // here, firstMileModalities below).
                    when (terminus) {
                        Terminus.DESTINATION -> viewState.toModality
                        else -> viewState.fromModality
                    }
                }
            }
            val modalities = when (viewState) {
                ModalitiesViewState.Loading -> emptyList()
                is ModalitiesViewState.Journey -> viewState.entireTripModalities
                is ModalitiesViewState.PublicTransport -> {
                    when (terminus) {
                        Terminus.DESTINATION -> viewState.lastMileModalities
                        else -> viewState.firstMileModalities
                    }
                }
            }

            ModalityBottomSheet(
                terminus = terminus,
                modalities = modalities,
                selectedModality = currentModality,
                onCloseClicked = {
                    coroutineScope.launch { sheetState.hide() }
                },
                // The layout's own terminus is reported, not the one passed back by the sheet
                onModalityClicked = { _, chosenModality ->
                    onModalityClick(terminus, chosenModality)
                    coroutineScope.launch {
                        // Any exception thrown by hide() is caught and dropped, so a failed hide
                        // never escapes the coroutine; the pick was already reported just above.
                        runCatching {
                            sheetState.hide()
                        }
                    }
                },
                focusRequester = focusRequester,
                enabled = sheetState.isVisible
            )
            if (sheetState.isVisible) {
                // The Unit key makes this run once each time the if-block enters composition, so
                // focus is requested on every transition to visible, not on every recomposition.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = NesTokens.colors.contentBackgroundElevated,
        sheetContentColor = textColor,
        content = {
            NesScaffold(
                contentWindowInsets = contentWindowInsets,
                modifier = Modifier
                    .fillMaxSize()
                    .then(modifier),
                scaffoldState = scaffoldState,
                bottomBar = firstContent,
                topBar = secondContent,
                snackbarHost = snackbarHost,
                backgroundColor = backgroundColor
            ) {
                // it is the scaffold's inner padding, which accounts for the bars and insets, and
                // it is handed on unchanged to the caller's content.
                content(it)
            }
        }
    )
}
