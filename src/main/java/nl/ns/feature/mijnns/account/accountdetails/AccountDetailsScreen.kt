package nl.ns.feature.mijnns.account.accountdetails

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.framework.localization.content.resolve

@Composable
internal fun AccountDetailsScreen(
    state: AccountDetailsViewModel.State,
    toastMessage: AccountDetailsViewModel.ToastMessage?,
    bottomNavigationManager: BottomNavigationManager,
    screenInteraction: AccountDetailsScreenInteraction,
) {
    // Remembered so snackbar state survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Shows a pending toast message as a snackbar and reports it as shown afterwards
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            snackbarHostState.showSnackbar(toastMessage.message.resolve(context))
            // Reached only after showSnackbar returns when the snackbar is dismissed or times out;
            // if cancelled first, the message is not reported as shown.
            screenInteraction.onToastShown()
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { padding ->
        AccountDetailsScreenContent(
            padding = padding,
            state = state,
            screenInteraction = screenInteraction,
            bottomNavigationManager = bottomNavigationManager,
            navigationBarHasSeparator = false,
            modifier = Modifier.consumeWindowInsets(padding),
        )
        // Drawn inside the Scaffold content after the screen, so the dialog appears whenever state
        // holds one and dismissing it goes back through the interaction.
        state.dialog?.AccountDetailsDialogContent(onDismiss = screenInteraction::onDismissDialog)
    }
}
