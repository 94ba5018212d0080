/*
 * Draws a platform letter as a 16 dp square badge on the default background. A small filled square
 * sits in its top-left corner, and the upper-cased letter is centred over both.
 */
package nl.ns.feature.train.details.views.info.platform.facility.type

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun PlatformIndicator(
    letter: String,
    modifier: Modifier = Modifier,
) {
    // Upper-casing makes a description such as "a" display as "A".
    val textToDraw = letter.uppercase()

    Box(
        modifier = modifier
            .size(indicatorSize)
            .background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .size(underlineHeight)
                .background(NesTokens.colors.contentTextDefault)
        )
        
        NesText(
            text = textToDraw,
            style = NesTokens.typography.labelXSStrong,
            color = NesTokens.colors.contentTextDefault,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

private val indicatorSize = 16.dp
private val underlineHeight = 2.dp
