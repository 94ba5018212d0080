/*
 * Draws a 64 by 40 dp business-card image with a row of four small white dots and the last four
 * characters of genericNumber laid over its bottom edge. Accessibility semantics are cleared for
 * the whole box, so the overlaid number is not exposed to screen readers. The text size is divided
 * by the user's font scale, so the label keeps the same physical size inside the fixed-size card.
 */
package nl.ns.plugin.taxi.booking.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.component.widgets.R
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
internal fun BusinessCardWithGenericNumber(
    modifier: Modifier = Modifier,
    genericNumber: String?
) {
    // The box has the same 64 by 40 dp size as the image, so the row aligned to BottomCenter sits
    // on the card itself; clearAndSetSemantics with an empty block drops this box and all its
    // children from the semantics tree.
    Box(
        modifier = modifier
            .size(64.dp, 40.dp)
            .clearAndSetSemantics { },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the drawable to exactly 64 by 40 dp whatever its own aspect ratio
        // is.
        Image(
            painter = painterResource(id = R.drawable.ic_business_card),
            contentDescription = null,
            modifier = Modifier.size(
                width = 64.dp,
                height = 40.dp
            ),
            contentScale = ContentScale.FillBounds
        )

        // The row is padded 4 dp on start, top and end but not at the bottom, so its content rests
        // on the card's lower edge.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(1.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Four 4 dp circles with 1.5 dp gaps take 4 * 4 + 3 * 1.5 = 20.5 dp, and the row adds
            // another 1.5 dp gap before the text.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(NesColor.neutralWhite)
                )
            }

            // takeLast(4) turns "12345678" into "5678", leaves a shorter value such as "12"
            // unchanged, and null becomes an empty string. For the size, at a font scale of 1.5 a
            // 12 sp token becomes 8 sp, which renders like 12 sp at scale 1.0.
            NesText(
                text = genericNumber?.takeLast(4) ?: "",
                style = NesTokens.typography.labelXSStrong.toTextStyle(),
                modifier = Modifier
                    .padding(start = 2.dp, top = 2.dp),
                color = NesColor.neutralWhite,
                fontSize = NesTokens.typography.labelXSStrong.fontSize.getNonScaledSp(),
                textAlign = TextAlign.Center
            )
        }
    }
}

// Font size that ignores the user's font scale setting
@Composable
private fun TextUnit.getNonScaledSp(): TextUnit = (value / LocalDensity.current.fontScale).sp
