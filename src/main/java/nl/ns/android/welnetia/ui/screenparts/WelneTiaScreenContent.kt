/*
 * Lays out a Material scaffold with the navigation bar at the bottom, the WelneTia bottom sheet
 * scaffold as its body and a snackbar host for toast messages. The body passes a
 * MessageToastInteraction back through a callback, and that value is held in remembered state.
 * When its resolved message is not empty, an effect shows it as a snackbar and then reports it as
 * shown. isBottomSheetEnabled is passed on as showMap.
 */
package nl.ns.android.welnetia.ui.screenparts

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.framework.localization.content.resolve

@Composable
fun WelneTiaScreenContent(
    bottomNavigationBarState: BottomNavigationBarState,
    frontSheetState: FrontSheetState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,

    bottomSheetContentState: BottomSheetContentState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    isBottomSheetEnabled: Boolean
) {
    val scaffoldState = rememberScaffoldState()
    // Null means no toast is pending. Only the body's setMessageToastInteraction callback sets
    // this value.
    val toastInteraction = remember { mutableStateOf<MessageToastInteraction?>(null) }

    toastInteraction.value?.let { interaction ->
        val messageToast = interaction.messageToast.message.resolve()

        // If the resolved message is empty, no snackbar is shown and onMessageToastShown is never
        // called.
        if (messageToast.isNotEmpty()) {
            // The effect is keyed on the interaction object. A recomposition with the same object
            // does not show the message again, and setting a new one cancels a snackbar still in
            // progress.
            LaunchedEffect(toastInteraction.value) {
                // showSnackbar suspends until the snackbar is dismissed, so the next call runs
                // only after that. If the effect is cancelled first, it does not run.
                scaffoldState.snackbarHostState.showSnackbar(messageToast)
                interaction.onMessageToastShown()
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {},
        bottomBar = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationInteraction
            )
        },
        snackbarHost = {
            NesMessageSnackbarHost(
                toastInteraction.value?.messageToast,
                it
            )
        },
        content = { padding ->
            WelneTiaBottomSheetScaffold(
                padding = padding,
                bottomSheetContentState = bottomSheetContentState,
                frontSheetState = frontSheetState,
                bottomSheetInteraction = bottomSheetInteraction,
                searchAndFilterInteraction = searchAndFilterInteraction,
                setMessageToastInteraction = { toastInteraction.value = it },
                showMap = isBottomSheetEnabled
            )
        }
    )
}
