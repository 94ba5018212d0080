/*
 * Hosts the parking splash body inside NesTheme and a Scaffold, disables the system back button,
 * and forwards the error content and both callbacks to SplashContent. Two day/night previews
 * render the screen with and without an error.
 */
package nl.ns.feature.sharedmodality.use.parking

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "DesignSystem")
@Composable
fun StartParkingSplashScreen(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit,
) {
    NesTheme {
        // An always-enabled handler with an empty body consumes back presses, so the back button
        // does nothing while this screen is shown.
        BackHandler(enabled = true) {
            // do nothing
        }
        // The content comes from SplashContent, which already turns the nullable error content
        // into either the loader or the error dialog.
        Scaffold(
            backgroundColor = NesTheme.colors.bgDefault,
            content = SplashContent(content, onErrorDialogConfirmButtonPressed, onDismissError),
        )
    }
}

@PreviewDayNight
@Composable
fun StartParkingSplashScreenNoErrorExample() {
    // Passing null content previews the loading state, with the loader and no dialog.
    StartParkingSplashScreen(
        null,
        {},
        {}
    )
}

@PreviewDayNight
@Composable
fun StartParkingSplashScreenWithErrorExample() {
    // Builds a dismissible error with a Dismiss confirm action, so the preview shows the dialog
    // with a dismiss handler and no loader.
    val errorDialogContent = ErrorDialogContent(
        title = ResString.ResId(nl.ns.framework.localization.content.R.string.shared_modality_stop_ride_error_title),
        message = ResString.ResId(nl.ns.framework.localization.content.R.string.shared_modality_unknown_error_tier_message),
        isDismissible = true,
        confirmAction = ConfirmAction.Dismiss,
    )
    StartParkingSplashScreen(
        errorDialogContent,
        {},
        {}
    )
}
