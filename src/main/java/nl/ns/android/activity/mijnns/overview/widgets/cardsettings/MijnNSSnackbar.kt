/*
 * Renders the host's snackbar data with the default Material Snackbar, adding no styling or
 * behaviour of its own.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Shows the message of [data], with its action when it has one.
 */
@Composable
fun MijnNSSnackbar(data: SnackbarData) {
    Snackbar(snackbarData = data)
}
