/*
 * Renders a full-screen splash with an illustration, a heading, an explanation, and a note plus
 * warning, all from string and drawable resources. The nullable ErrorDialogContent decides the
 * state: null shows a centered loader below the texts, and non-null hides the loader and overlays
 * an ErrorDialog. The dialog's buttons report back through the two callbacks, and the caller must
 * react to them or change content, because back presses are ignored. Two day/night previews render
 * the loading state and the error state.
 */
package nl.ns.feature.welnetia.sharedmodality.use.dott

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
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
 * The content parameter is the only state input: null means still loading, and non-null means an
 * error to show. Both callbacks fire only from the error dialog's buttons.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "DesignSystem")
@Composable
fun StartBookingSplashScreen(
    content: ErrorDialogContent?,
    onErrorDialogConfirmButtonPressed: (ConfirmAction) -> Unit,
    onDismissError: () -> Unit
) {
    NesTheme {
        // The handler is enabled unconditionally, so back is swallowed in both the loading and the
        // error state, including while the dialog is open.
        BackHandler(enabled = true) {
            // Back presses are consumed so the splash screen cannot be left
        }
        NesScaffold(
            contentWindowInsets = WindowInsets.safeDrawing,
            backgroundColor = NesTokens.colors.contentBackgroundDefault
        ) {
            if (content != null) {
                // The whole ConfirmAction is forwarded, so the caller decides what confirming
                // does. confirmText is null when the action carries no text. A cancel button is
                // offered only when isDismissible is true, since null is passed otherwise.
                ErrorDialog(
                    title = content.title.resolve(),
                    message = content.message.resolve(),
                    confirmText = content.confirmAction.text?.resolve(),
                    onConfirmButtonPressed = { onErrorDialogConfirmButtonPressed(content.confirmAction) },
                    onCancelButtonPressed = if (content.isDismissible) onDismissError else null
                )
            }
            // The splash content is always drawn, even beneath an error dialog. It is centered
            // vertically within 16dp padding, and its children align to the start edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A full-width Box lets the illustration be centered horizontally even though the
                // surrounding Column aligns children to the start. The null contentDescription
                // marks the image as decorative.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        modifier = Modifier.align(Alignment.Center),
                        painter = painterResource(nl.ns.feature.welnetia.R.drawable.dott_illustration_transparent),
                        contentDescription = null
                    )
                }

                Spacer(modifier = Modifier.height(40.dp))
                NesHeading(
                    text = stringResource(R.string.shared_modality_start_ride_splash_screen_title),
                    style = NesTokens.typography.heading2.toTextStyle()
                )
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                NesText(
                    text = stringResource(R.string.shared_modality_start_ride_splash_screen_explanation),
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.colors.contentTextStrong
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The note and the warning sit in their own Column with no spacer, so the warning
                // follows the note directly.
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    NesText(
                        text = stringResource(R.string.shared_modality_start_ride_splash_screen_note),
                        style = NesTokens.typography.labelDefaultStrong,
                        color = NesTokens.colors.contentTextStrong
                    )
                    NesText(
                        text = stringResource(R.string.shared_modality_start_ride_splash_screen_warning),
                        style = NesTokens.typography.bodyDefault,
                        color = NesTokens.colors.contentTextStrong
                    )
                }
                // The 48dp gap is reserved even when the loader below is not shown.
                Spacer(modifier = Modifier.height(48.dp))
                // The loader disappears as soon as error content arrives, so a spinner and an
                // error never show together.
                if (content == null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        NesLoader(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun StartBookingSplashScreenNoErrorExample() {
    // The two positional lambdas fill onErrorDialogConfirmButtonPressed and onDismissError in that
    // order.
    StartBookingSplashScreen(content = null, {}, {})
}

@PreviewDayNight
@Composable
fun StartBookingSplashScreenWithErrorExample() {
    // isDismissible is true here, so this preview shows both the confirm and the cancel button of
    // the dialog.
    StartBookingSplashScreen(
        content = ErrorDialogContent(
            title = ResString.ResId(R.string.shared_modality_stop_ride_error_title),
            message = ResString.ResId(R.string.shared_modality_unknown_error_dott_message),
            confirmAction = ConfirmAction.Dismiss,
            isDismissible = true
        ),
        onErrorDialogConfirmButtonPressed = {},
        onDismissError = {}
    )
}
