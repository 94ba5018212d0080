/*
 * Holds the default snackbar host as one stored composable lambda, so every caller reuses the same
 * instance showing a SnackbarHost for the given state.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object NesBottomSheetScaffoldSingletons {
    @Suppress("ktlint:nessie:modifier-on-line")
    val defaultSnackbarHost:
        @Composable
        (SnackbarHostState) -> Unit =
        @Composable { snackbarHostState ->
            SnackbarHost(hostState = snackbarHostState)
        }
}
