/*
 * Turns content that expects a snackbar host state into a parameterless composable, reading that
 * state from the scaffold state on each invocation.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

private class SnackbarHostContent(
    private val content: @Composable (SnackbarHostState) -> Unit,
    private val scaffoldState: NesBottomSheetScaffoldState
) {

    @Composable
    operator fun invoke() {
        content(scaffoldState.snackbarHostState)
    }
}
