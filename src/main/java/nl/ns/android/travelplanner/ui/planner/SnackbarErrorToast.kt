/*
 * Shows a snackbar's message as an error-styled toast; only the message text is used, and any
 * action label is not shown.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType

@Composable
internal fun SnackbarErrorToast(data: SnackbarData) {
    NesMessageToast(
        label = data.message,
        type = NesMessageToastType.Error,
    )
}
