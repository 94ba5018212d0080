/*
 * Hosts snackbars from the given state and draws each one with SnackbarErrorToast, so every
 * snackbar appears as an error toast.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
private fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { data -> SnackbarErrorToast(data) }
    )
}
