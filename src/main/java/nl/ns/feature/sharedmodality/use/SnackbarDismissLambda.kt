package nl.ns.feature.sharedmodality.use

import androidx.compose.material.SnackbarData
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.toast.NesMessageToast

/**
 * Shows a snackbar as a toast that dismisses the snackbar when swiped away.
 */
@Suppress("FunctionName")
internal object SnackbarDismissLambda {
    @Composable
    fun invoke(snackbarData: SnackbarData) {
        NesMessageToast(
            label = snackbarData.message,
            dismissState = rememberDismissState { snackbarData.dismiss(); true },
        )
    }
}
