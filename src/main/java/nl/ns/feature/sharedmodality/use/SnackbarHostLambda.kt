/*
 * Hosts snackbars from the given state and renders each one through SnackbarDismissLambda, so
 * swiping a message away dismisses it.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object SnackbarHostLambda {
    @Composable
    fun invoke(snackbarHostState: SnackbarHostState) {
        SnackbarHost(
            hostState = snackbarHostState,
        ) {
            SnackbarDismissLambda.invoke(it)
        }
    }
}
