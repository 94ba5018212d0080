/*
 * Renders a full-screen splash for starting parking: an illustration, a heading and explanatory
 * texts, then either a centred loader or, when error content is given, an error dialog drawn over
 * the same layout. The public entry point applies the theme. The private content composable blocks
 * back presses and builds a scaffold with safe-drawing insets. The innermost composable picks
 * between dialog and loader by whether content is null. No state is held here: the caller switches
 * between loading and error by passing null or content, and learns of dialog presses through the
 * two callbacks.
 */
package nl.ns.feature.welnetia.sharedmodality.use.parking

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.feature.welnetia.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Splash screen for starting parking. Shows a loader, or an error dialog when [content] is set.
 *
 * @param content error dialog content
 * @param onErrorDialogConfirmButtonPressed triggered with the dialog's confirm action when its confirm button is pressed
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "DesignSystem")
@Composable
fun StartParkingSplashScreen(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit,
) {
    // The theme wraps the whole tree so that the NesTokens colours and typography read by the
    // nested composables resolve against it.
    NesTheme {
        StartParkingSplashScreenContent(
            content,
            onErrorDialogConfirmButtonPressed,
            onDismissError,
        )
    }
}


/**
 * Preview of the loading state: null content means no dialog is composed and the loader is shown.
 */
@PreviewDayNight
@Composable
fun StartParkingSplashScreenNoErrorExample() {
    StartParkingSplashScreen(
        content = null,
        onErrorDialogConfirmButtonPressed = {},
        onDismissError = {}
    )
}

/**
 * Preview of the error state, using a Dismiss confirm action so the confirm callback would receive
 * ConfirmAction.Dismiss.
 */
@PreviewDayNight
@Composable
fun StartParkingSplashScreenWithErrorExample() {
    StartParkingSplashScreen(
        content = ErrorDialogContent(
            ResString.ResId(R.string.shared_modality_start_parking_splash_error_title),
            ResString.ResId(R.string.shared_modality_unknown_error_moveyou_message),
            true,
            ConfirmAction.Dismiss
        ),
        onErrorDialogConfirmButtonPressed = {},
        onDismissError = {}
    )
}

@Composable
private fun StartParkingSplashScreenContent(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit
) {
    // An always-enabled handler with an empty body consumes back presses, so system back cannot
    // leave the splash while this screen is composed.
    BackHandler(enabled = true) {
        // Back click does nothing
    }
    // The scaffold hands its insets-derived padding to the inner composable as paddingValues.
    NesScaffold(
        contentWindowInsets = WindowInsets.safeDrawing,
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
        content = { paddingValues ->
            SplashScreenScaffoldContent(
                content,
                onErrorDialogConfirmButtonPressed,
                onDismissError,
                paddingValues
            )
        }
    )
}

@Composable
private fun SplashScreenScaffoldContent(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit,
    paddingValues: PaddingValues
) {
    // The dialog is composed alongside the column, not instead of it, so the splash layout stays
    // underneath. The confirm lambda forwards this content's own confirmAction. confirmText is
    // null whenever the action has no text. When isDismissible is false, ErrorDialog gets null as
    // its cancel handler, and onDismissError is not passed on.
    content?.let { errorDialogContent ->
        ErrorDialog(
            title = errorDialogContent.title.resolve(),
            message = errorDialogContent.message.resolve(),
            confirmText = errorDialogContent.confirmAction.text?.resolve(),
            onConfirmButtonPressed = {
                onErrorDialogConfirmButtonPressed.invoke(errorDialogContent.confirmAction)
            },
            onCancelButtonPressed = if (errorDialogContent.isDismissible) onDismissError else null,
        )
    }
    // The column centres its children vertically with 16dp padding on every side. Children are
    // start-aligned, so the image and loader are each wrapped in a full-width Box to be centred.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box spans the full width, so align(Center) centres the 240dp image horizontally
        // despite the column's Start alignment.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = nl.ns.feature.welnetia.R.drawable.onboarding_shared_mobility_parking),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(240.dp)
            )
        }
        // Fixed spacing: 48dp between the image and the heading, and 48dp again before the loader
        // slot at the end.
        Spacer(modifier = Modifier.height(48.dp))
        NesHeading(
            stringResource(R.string.shared_modality_start_ride_splash_screen_title),
            textStyle = NesTokens.typography.heading2.toTextStyle()
        )
        Spacer(Modifier.height(16.dp))
        NesText(
            stringResource(R.string.shared_modality_parking_splash_screen_text_1),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
        Spacer(modifier = Modifier.height(32.dp))

        // The note label is followed directly by the second body text, with no spacer between
        // them.
        NesText(
            stringResource(R.string.shared_modality_start_ride_splash_screen_note),
            style = NesTokens.typography.labelLGStrong,
            color = NesTokens.colors.contentTextStrong,
        )

        NesText(
            stringResource(R.string.shared_modality_parking_splash_screen_text_2),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
        Spacer(modifier = Modifier.height(48.dp))

        // The loader shows only while there is no error. Once content is non-null it is removed
        // and the dialog takes its place.
        if (content == null) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                NesLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
