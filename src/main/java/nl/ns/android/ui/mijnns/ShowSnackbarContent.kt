/*
 * Shows the snackbar described by the current SnackbarContent state, suspending while it is on
 * screen.
 */
package nl.ns.android.ui.mijnns

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import nl.ns.framework.localization.content.resolve

suspend fun MijnNsActivity.showSnackbarContent(
    message: State<SnackbarContent?>,
    snackbarHostState: SnackbarHostState
) {
    // A null state shows nothing and returns at once.
    val content = message.value ?: return
    val message = content.message.resolve(this)
    val actionLabel = content.actionLabel?.resolve(this)
    // With an action label the snackbar stays Indefinite until dismissed or acted on; without one,
    // Short.
    val duration = if (content.actionLabel != null) SnackbarDuration.Indefinite else SnackbarDuration.Short
    snackbarHostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = duration
    )
}
