/*
 * Lays out a payment card row with a title and optional subtitle on the left and a fixed-size card
 * image on the right. An optional masked card number is drawn over the image's lower-right corner.
 * The caller decides how the image is drawn through cardImageContent, which receives cardImageUrl.
 */
package nl.ns.nessie.accompanist.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.nessie.accompanist.util.nonScaledSp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Right inset that keeps the card number off the image's edge.
 */
private val CardNumberPadding = 4.dp
private val CardImageWidth = 48.dp
private val CardImageHeight = 32.dp

@Composable
fun PaymentCard(
    title: String,
    cardImageUrl: String,
    cardImageContent: @Composable (String) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    cardNumber: String? = null,
    cardNumberColor: Color = NesTheme.colors.textLight,
    showCardNumber: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the fixed image box, so long
        // titles clip instead of pushing the image aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = title,
                style = NesTypography.textSm,
                color = NesTheme.colors.textBody,
                overflow = TextOverflow.Clip,
            )
            // Only null hides the subtitle; an empty string is still passed to NesText.
            if (subtitle != null) {
                NesText(
                    text = subtitle,
                    style = NesTypography.textSm,
                    color = NesTheme.colors.textSubtle,
                    overflow = TextOverflow.Clip,
                )
            }
        }
        // The box stays 48 by 32 dp whatever cardImageContent draws, and BottomEnd anchors the
        // number to its lower-right corner.
        Box(
            modifier = Modifier.size(CardImageWidth, CardImageHeight),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // The image is emitted before the number, so the text is layered on top of it.
            cardImageContent(cardImageUrl)
            // The number shows only when both conditions hold. For example, "1234567890123456"
            // shows "3456", "12" is padded to "0012", and an empty string becomes "0000".
            if (showCardNumber && cardNumber != null) {
                // Masked card number: only the last four digits, zero-padded
                NesText(
                    modifier = Modifier.padding(end = CardNumberPadding),
                    text = ("\u2022\u2022" + cardNumber.takeLast(4).padStart(4, '0')),
                    style = NesTypography.textBoldXs,
                    fontSize = NesTypography.textBoldXs.fontSize.nonScaledSp,
                    color = cardNumberColor,
                )
            }
        }
    }
}
