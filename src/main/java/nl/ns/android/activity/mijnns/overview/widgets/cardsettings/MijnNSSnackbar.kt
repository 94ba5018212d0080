package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

/**
 * Shows the message of [data] in the Mijn NS colours.
 */
@Composable
fun MijnNSSnackbar(data: SnackbarData) {
    Snackbar(
        snackbarData = data,
        backgroundColor = NesTheme.colors.bgTintPrimaryStrong,
        contentColor = NesTheme.colors.textLight,
    )
}
