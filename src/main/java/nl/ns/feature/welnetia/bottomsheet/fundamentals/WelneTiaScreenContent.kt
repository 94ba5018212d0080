/*
 * Builds the screen shell: a main scaffold with a bottom navigation bar, a snackbar host and the
 * bottom sheet scaffold as its body. The bottom sheet reports toast requests upward through a
 * callback, which stores them in remembered state. Recomposition then shows the resolved message
 * as a snackbar and acknowledges it.
 */
package nl.ns.feature.welnetia.bottomsheet.fundamentals

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold

@Composable
fun WelneTiaScreenContent(
    bottomNavigationBarState: BottomNavigationBarState,
    frontSheetState: FrontSheetState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    bottomSheetContentState: BottomSheetContentState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    showFilter: Boolean,
    dottTestButtonInteraction: DottTestButtonInteraction,
) {
    // One scaffold state is shared by the effect that shows the snackbar and by MainScaffold, so
    // the message reaches the host that actually renders it.
    val scaffoldState = rememberScaffoldState()
    // Holds the latest toast request. It is null until the bottom sheet sends one, and remember
    // keeps it across recompositions.
    var messageToastInteraction by remember {
        mutableStateOf<MessageToastInteraction?>(null)
    }
    // Passed down to WelneTiaBottomSheetScaffold. Assigning the state triggers a recomposition,
    // which runs the block below.
    val onMessageToastInteraction: (MessageToastInteraction) -> Unit = { interaction ->
        messageToastInteraction = interaction
    }
    messageToastInteraction?.let { interaction ->
        val message = interaction.messageToast.message.resolve()
        // A message that resolves to empty starts no effect, so no snackbar appears and
        // onMessageToastShown is never called for it.
        if (message.isNotEmpty()) {
            // Keyed on the interaction object. A new interaction cancels a running effect and
            // starts again, while recomposing with the same one does not show it twice.
            LaunchedEffect(messageToastInteraction) {
                scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                )
                // Runs only after showSnackbar returns; if the effect is cancelled first, this
                // acknowledgement is skipped.
                interaction.onMessageToastShown()
            }
        }
    }
    // The current toast is also handed to the snackbar host, and showFilter is forwarded as
    // mapEnabled.
    MainScaffold(
        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        bottomBar = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationInteraction,
            )
        },
        snackbarHost = { snackbarHostState ->
            NesMessageSnackbarHost(
                messageToast = messageToastInteraction?.messageToast,
                snackbarHostState = snackbarHostState,
            )
        },
    ) { contentPadding ->

        WelneTiaBottomSheetScaffold(
            padding = contentPadding,
            bottomSheetContentState = bottomSheetContentState,
            frontSheetState = frontSheetState,
            bottomSheetInteraction = bottomSheetInteraction,
            searchAndFilterInteraction = searchAndFilterInteraction,
            setMessageToastInteraction = onMessageToastInteraction,
            mapEnabled = showFilter,
            dottTestButtonInteraction = dottTestButtonInteraction,
        )
    }
}
