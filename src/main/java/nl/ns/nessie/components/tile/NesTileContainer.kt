package nl.ns.nessie.components.tile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

/**
 * Surface-backed container with an optional header and footer around the main content.
 *
 * @param modifier standard Compose [Modifier].
 * @param color color for a tile container, by default it is [NesTokens.colors.contentBackgroundElevated].
 * @param withBorder control whether to apply the border stroke.
 * @param density insets and spacing of the column holding [header], [content] and [footer].
 * @param elevation elevation of the surface.
 * @param header optional header content placed above the main content.
 * @param footer optional footer content placed below the main content.
 * @param content main content, use one or many different content items inside this slot to create your tile.
 */
@Composable
fun NesTileContainer(
    modifier: Modifier = Modifier,
    color: Color = NesTokens.colors.contentBackgroundElevated,
    withBorder: Boolean = false,
    density: NesTileContainerDensity = NesTileContainerDensity.Default,
    elevation: Dp = NesLayout.elevationSm,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A null border lets Surface draw no stroke at all, rather than a zero-width one.
    val border = if (withBorder) {
        BorderStroke(
            width = NesTileContainerDefaults.BORDER_WIDTH,
            color = NesTokens.colors.contentBorderAlphaDefault,
        )
    } else {
        null
    }

    // The shape clips and outlines both the background and the optional border.
    Surface(
        modifier = modifier,
        shape = nesShapes.large,
        color = color,
        border = border,
        elevation = elevation,
    ) {
        // Max intrinsic width makes the column as wide as its widest child, so header, content and
        // footer share one width instead of filling the parent.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(density.insets),
            verticalArrangement = Arrangement.spacedBy(density.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Order here is the visual order; spacedBy puts density.spacing only between slots
            // that emit something, so a missing header adds no gap.
            header?.invoke(this)
            content()
            footer?.invoke(this)
        }
    }
}
