/*
 * Shows a code string as large, bold, centered text on a rounded highlight-box background that
 * fills the width, and reports taps through a callback. The preview renders it inside the theme
 * with a sample code.
 */
package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun CoTravelCode(
    modifier: Modifier = Modifier,
    code: String,
    onClick: () -> Unit,
) {
    // Clip comes before background so the fill takes the medium rounded shape, and before
    // clickable so the press indication stays inside that shape too.
    Row(
        modifier = modifier
            .clip(nesShapes.medium)
            .background(color = NesTheme.colors.highlightBoxDefaultBg)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding sits on the text, so the tappable, coloured row grows 16 dp around the code on
        // every side; the style copy keeps the heading style and overrides only its color.
        NesText(
            text = code,
            modifier = Modifier.padding(16.dp),
            style = NesTypography.headingBold4xl.copy(
                color = NesTheme.colors.highlightBoxDefaultText,
            ),
        )
    }
}

@PreviewDayNight
@Composable
fun CoTravelCodePreview() {
    NesTheme {
        CoTravelCode(
            code = "2N4mS09H",
            onClick = {},
        )
    }
}
