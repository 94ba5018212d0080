/*
 * Renders a full-screen splash with an illustration, a heading, an explanation, and a note and
 * warning text, all inside NesTheme. One nullable ErrorDialogContent controls the state. When it
 * is null, a loader appears below the texts. When it is set, the loader is hidden and an
 * ErrorDialog is drawn over the same layout. The caller owns that state and both callbacks, and
 * the screen only forwards the confirm action or a dismissal to them. Two day/night previews
 * render the loading and error states.
 */
package nl.ns.feature.sharedmodality.use.tier

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Stateless, so recomposing with a new content value switches between the two states. For example,
 * null shows the loader, and a non-null value shows the dialog with no loader.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "DesignSystem")
@Composable
fun StartBookingSplashScreen(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit,
) {
    NesTheme {
        // Enabled unconditionally with an empty body, so every back press is consumed while this
        // screen is in composition, including while the error dialog is open.
        BackHandler(true) { /* do nothing to disable back on splash screen */
        }
        Scaffold(backgroundColor = NesTheme.colors.bgDefault) {
            // The dialog is emitted before the Column, but the splash layout is still composed in
            // both states and stays visible behind the dialog.
            if (content != null) {
                val title = content.title.resolve()
                val message = content.message.resolve()
                // The confirm action may have no text, so confirmText is null in that case and
                // ErrorDialog receives null rather than an empty string.
                val confirmText = content.confirmAction.text?.resolve()
                ErrorDialog(
                    title = title,
                    message = message,
                    confirmText = confirmText,
                    onConfirm = { onErrorDialogConfirmButtonPressed(content.confirmAction) },
                    onDismiss = if (content.isDismissible) onDismissError else null,
                )
            }
            // Everything is centred vertically as one block, so the 40, 16, 16 and 48 dp spacers
            // set the gaps between elements, not their distance from the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // A null contentDescription leaves the illustration without a description for
                    // accessibility services.
                    Image(
                        painter = painterResource(id = nl.ns.feature.sharedmodality.R.drawable.man_on_tier_bike),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                Spacer(Modifier.height(40.dp))
                NesHeadingFullyOpaque(
                    text = stringResource(R.string.shared_modality_start_ride_splash_screen_title),
                    style = NesTypography.headingBold3xl,
                )
                Spacer(Modifier.height(16.dp))
                NesText(
                    text = stringResource(R.string.shared_modality_start_ride_splash_screen_explanation),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                )
                Spacer(Modifier.height(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesText(
                        text = stringResource(R.string.shared_modality_start_ride_splash_screen_note),
                        color = NesTheme.colors.textBody,
                        style = NesTypography.textBoldBase,
                    )
                    NesText(
                        text = stringResource(R.string.shared_modality_start_ride_splash_screen_warning),
                        color = NesTheme.colors.textBody,
                        style = NesTypography.textBase,
                    )
                }
                Spacer(Modifier.height(48.dp))
                // This is the reverse of the dialog check above, so the loader and the error
                // dialog never appear together.
                if (content == null) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NesLoader(Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

/**
 * Previews the loading state: with no content, only the splash texts and the loader render.
 */
@PreviewDayNight
@Composable
fun StartBookingSplashScreenNoErrorExample() {
    StartBookingSplashScreen(
        content = null,
        onErrorDialogConfirmButtonPressed = { /* no-op */ },
        onDismissError = { /* no-op */ },
    )
}

@PreviewDayNight
@Composable
fun StartBookingSplashScreenWithErrorExample() {
    // Built with isDismissible set to true and ConfirmAction.Dismiss, so the preview passes both
    // the confirm and the dismiss callbacks to the dialog.
    val content = ErrorDialogContent(
        title = ResString.ResId(R.string.shared_modality_stop_ride_error_title),
        message = ResString.ResId(R.string.shared_modality_unknown_error_tier_message),
        isDismissible = true,
        confirmAction = ConfirmAction.Dismiss,
    )

    StartBookingSplashScreen(
        content = content,
        onErrorDialogConfirmButtonPressed = { /* no-op */ },
        onDismissError = { /* no-op */ },
    )
}
