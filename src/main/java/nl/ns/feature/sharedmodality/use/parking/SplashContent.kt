/*
 * Builds the body of the start-parking splash screen as a lambda that takes scaffold padding. It
 * shows a centred column with a parking illustration, a title, a line of text and a loader. The
 * nullable ErrorDialogContent decides the state. When it is null, only the loader appears below
 * the text. When it is set, an ErrorDialog is shown with that content and the loader is hidden, so
 * loading and error never appear together.
 */
package nl.ns.feature.sharedmodality.use.parking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Returns a composable lambda instead of emitting UI directly, so the caller can pass the result
 * straight to a Scaffold's content parameter.
 */
@Composable
@Suppress("LongMethod")
internal fun SplashContent(
    content: ErrorDialogContent?,
    onConfirm: (ConfirmAction) -> Unit,
    onDismiss: () -> Unit,
): @Composable (PaddingValues) -> Unit = {
    if (content != null) {
        // The confirm button text may be null when the confirm action carries no text. The dismiss
        // handler is passed only when the content is dismissible; otherwise onDismissClick
        // receives null.
        ErrorDialog(
            title = content.title.resolve(),
            description = content.message.resolve(),
            confirmButtonText = content.confirmAction.text?.resolve(),
            onConfirmButtonClick = {
                onConfirm(content.confirmAction)
            },
            onDismissClick = if (content.isDismissible) onDismiss else null,
        )
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // A full-width Box lets the 200dp image be centred horizontally, even though the column
        // aligns its other children to the start edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_nes_cropped_parking),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(200.dp),
            )
        }
        // The fixed spacers (40, 16 and 48 dp) set the vertical rhythm between the image, title,
        // text and loader.
        Spacer(Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(nl.ns.framework.localization.content.R.string.shared_modality_start_ride_splash_screen_title),
            style = NesTypography.headingBold3xl,
        )
        Spacer(Modifier.height(16.dp))
        NesText(
            text = "This Parking placeholder screen will be updated later...",
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        Spacer(Modifier.height(48.dp))
        // Shows the loader only while there is no error content, which marks the screen as still
        // waiting.
        if (content == null) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Wrapped in a full-width Box for the same reason as the image, so the loader is
                // centred rather than start-aligned.
                NesLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
