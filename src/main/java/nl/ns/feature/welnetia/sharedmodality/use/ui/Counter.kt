/*
 * Shows an elapsed-time string as a large heading inside a flat tile in the pale info color, with
 * an optional short unit label after it. Counter supplies the tile and hands the text and the unit
 * flag to CounterContent, which picks the unit label from the length of the string.
 */
package nl.ns.feature.welnetia.sharedmodality.use.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun Counter(
    modifier: Modifier = Modifier,
    elapsedTime: String,
    showUnit: Boolean = true
) {
    // Elevation zero keeps the tile flat, so only the background color sets it apart.
    NesTileContainer(
        modifier = modifier,
        color = NesTokens.colors.systemInfoPale,
        elevation = 0.dp,
    ) {
        CounterContent(
            elapsedTime = elapsedTime,
            showUnit = showUnit
        )
    }
}

@PreviewDayNight
@Composable
fun CounterPreview() {
    NesTheme {
        // This uses the default showUnit, so the text shows the minutes label.
        Counter(
            elapsedTime = "00:14"
        )
    }
}

@Composable
private fun ColumnScope.CounterContent(
    elapsedTime: String,
    showUnit: Boolean = true
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Six or more characters means the elapsed time includes hours
        val unit = if (showUnit) {
            // For example, "00:14" has five characters and gets the minutes label, while
            // "01:00:14" has eight and gets the hour label.
            if (elapsedTime.length >= 6)
                stringResource(R.string.global_hour_short)
            else
                stringResource(R.string.global_minutes_short)
        } else {
            ""
        }
        // Align Center overrides the Box's TopStart default for this child. fillMaxWidth followed
        // by wrapContentSize centers the text horizontally across the tile's width.
        NesHeading(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .wrapContentSize(),
            text = "$elapsedTime $unit",
            style = NesTokens.typography.heading1.toTextStyle()
        )
    }
}
