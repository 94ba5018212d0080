/*
 * Shows a full-screen modal that presents a QR code for sharing. The public screen puts the
 * private content inside the modal scaffold and forwards the close callback to it. The content is
 * one scrolling column: a heading, a subtitle, a rounded box that centres the QR code, and a
 * highlighted disclaimer. The QR code string is handed unchanged to DisplayQrCode, and nothing in
 * this file reads or checks it.
 */
package nl.ns.plugin.cotraveldiscount.qrcode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.sharecode.DisplayQrCode
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold

/**
 * onCloseClick defaults to a no-op, so callers such as the preview can leave it out. Only the
 * scaffold calls it, through its close action.
 */
@Composable
internal fun CoTravelDiscountQrCodeScreen(
    qrCodeBase64: String,
    onCloseClick: () -> Unit = {},
) {
    CoTravelDiscountFullScreenModalScaffold(onCloseClicked = onCloseClick) {
        CoTravelCodeQrCodeScreenContent(qrCodeBase64 = qrCodeBase64)
    }
}

@PreviewDayNight
@Composable
internal fun CoTravelDiscountQrCodeScreenPreview() {
    // Wraps the screen in NesTheme so the previews draw with the design theme in both the day and
    // the night variant.
    NesTheme {
        CoTravelDiscountQrCodeScreen(qrCodeBase64 = "")
    }
}

@Composable
private fun CoTravelCodeQrCodeScreenContent(
    modifier: Modifier = Modifier,
    qrCodeBase64: String,
) {
    // verticalScroll comes after fillMaxSize and padding, so the 16dp/24dp padding stays outside
    // the scrolling area. The whole column scrolls when the heading, the QR box and the disclaimer
    // are taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = stringResource(R.string.co_travel_discount_share_via_qr_code_title),
            modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
            style = NesTypography.headingBold3xl,
        )
        NesText(
            text = stringResource(R.string.co_travel_discount_share_via_qr_code_sub_title),
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextStrong,
        )
        // Background and border use the same colour and the same 8dp rounded shape, so the border
        // does not stand out against the fill. The 60dp vertical padding comes after the
        // background, so it sits inside the tinted area, which makes the box 220 + 2 × 60 = 340dp
        // tall.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(
                    color = NesTokens.colors.contentBackgroundBase,
                    shape = RoundedCornerShape(8.dp),
                )
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = NesTokens.colors.contentBackgroundBase,
                    ),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(vertical = 60.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A fixed 220dp square keeps the QR code the same size on any screen width, and
            // contentAlignment centres it horizontally.
            DisplayQrCode(
                modifier = Modifier.size(220.dp),
                content = qrCodeBase64,
            )
        }
        // Builds the disclaimer from two string resources: the full text, and a second string
        // passed to attachHighlight.
        val discalimerText = stringResource(R.string.co_travel_discount_share_via_qr_code_disclaimer_text)
            .attachHighlight(stringResource(R.string.co_travel_discount_share_via_qr_code_disclaimer_text_highlight))
        // Spans the full width, with 12dp of vertical spacing outside the box.
        NesHighlightBox(
            text = discalimerText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            type = NesHighlightBoxType.Brand,
        )
    }
}
