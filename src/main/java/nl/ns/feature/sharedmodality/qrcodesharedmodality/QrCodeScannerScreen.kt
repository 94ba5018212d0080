/*
 * Shows a full-screen camera preview that passes each scanned QR value to the interaction. A
 * cropped overlay image and a column holding the top app bar and centred white instruction text
 * are stacked on top of it inside a Box. Outside that Box, an error dialog appears whenever the
 * error state has content. Its confirm button forwards the content's confirm action, and only
 * dismissible content gets a dismiss handler, which goes back. A preview renders the screen with a
 * default error state and callbacks that do nothing.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.R
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun QrCodeScannerScreen(
    errorState: QrCodeSharedModalityViewModel.ErrorState,
    interaction: QrCodeScannerInteraction
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the camera is painted first and the overlay and text
        // columns cover it.
        CameraPreview(interaction::onQrCodeScanned, modifier = Modifier.fillMaxSize())
        // Crop scales the overlay to fill the whole screen while keeping its aspect ratio,
        // trimming whatever overflows; a null contentDescription marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.camera_overlay),
            modifier = Modifier.fillMaxSize(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesTextTopAppBarFullyOpaque(
                title = stringResource(ContentR.string.scan_shared_modality_qr_code_title),
                showBackButton = true,
                onBackClick = { interaction.onBackClick() }
            )
            // Pushes the instruction message 60dp below the app bar, over the camera area.
            Spacer(modifier = Modifier.height(60.dp))
            NesText(
                text = stringResource(ContentR.string.scan_shared_modality_qr_code_message),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = NesTypography.textBoldLg
            )
        }
    }
    // A null errorContent shows no dialog, and the scanner behind stays composed either way.
    errorState.errorContent?.let {
        // Dismissing a dismissible dialog calls onBackClick, which leaves the screen rather than
        // only closing the dialog.
        ErrorDialog(
            title = it.title.resolve(),
            message = it.message.resolve(),
            confirmButtonText = it.confirmAction.text?.resolve(),
            onConfirmButtonClick = { interaction.onErrorDialogConfirmButtonPressed(it.confirmAction) },
            onDismissRequest = if (it.isDismissible) interaction::onBackClick else null
        )
    }
}

@Preview
@Composable
fun QrCodeScannerScreenPreview() {
    // Empty callbacks let the preview render without a view model.
    val noOpInteraction = object : QrCodeScannerInteraction {
        override fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction) = Unit
        override fun onBackClick() = Unit
        override fun onQrCodeScanned(value: String) = Unit
    }

    NesTheme {
        QrCodeScannerScreen(
            errorState = QrCodeSharedModalityViewModel.ErrorState(),
            interaction = noOpInteraction
        )
    }
}
