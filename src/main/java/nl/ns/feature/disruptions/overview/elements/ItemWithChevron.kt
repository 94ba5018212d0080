/*
 * Draws a row for the disruptions overview: an optional coloured bar, the caller's column content
 * and a chevron at the end.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * A list row whose content fills the width beside a trailing chevron; a line colour draws a
 * vertical bar of that colour in front of the content.
 */
@Composable
fun ItemWithChevron(
    modifier: Modifier = Modifier,
    lineColor: Color? = null,
    accessoryColor: Color = NesTokens.colors.brandTertiaryDefault,
    content: @Composable ColumnScope.() -> Unit,
) {
    // IntrinsicSize.Min makes the row as tall as its content, which gives the bar's fillMaxHeight
    // a height to match. Without it, the bar could stretch to the whole available height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = NesTheme.dimens.spacing4, vertical = NesTheme.dimens.spacing2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a line colour, neither the bar nor its gap is drawn, so content starts at the
        // row's padding.
        if (lineColor != null) {
            // 4 dp wide, with a spacing2 gap before the content.
            Box(
                modifier = Modifier
                    .padding(end = NesTheme.dimens.spacing2)
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(lineColor)
            )
        }
        // Weight 1 takes all width left after the bar and icon, keeping the chevron at the
        // trailing edge however short the content is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
        // Decorative: with no content description, screen readers skip it. It is tinted with
        // accessoryColor, which is brandTertiaryDefault by default.
        Icon(
            painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right),
            contentDescription = null,
            tint = accessoryColor,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing2),
        )
    }
}
