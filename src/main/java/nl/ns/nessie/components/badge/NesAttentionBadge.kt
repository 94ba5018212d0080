package nl.ns.nessie.components.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.runtime.HiddenNessieApi
import kotlin.math.ceil

/**
 * An attention badge component that is meant to be used to attract attention to a specific element.
 * This can either be positioned on its own, or on the right-top corner of some other composable.
 * e.g [Icon], [Button], etc.
 *
 * To position on the top right corner of a composable, use a [Box] and place this composable under
 * the actual composable within that box, changing its [Alignment] to [Alignment.TopEnd].
 *
 * @param modifier [Modifier] to be applied to the badge.
 * @param type [NesAttentionBadgeType] to define how this badge should display.
 */
@HiddenNessieApi
@Composable
fun NesAttentionBadge(
    modifier: Modifier = Modifier,
    type: NesAttentionBadgeType = NesAttentionBadgeType.info,
) {
    // The modifier order matters. The border circle is drawn first, so it sits under the
    // background. Size comes after both, so they are drawn over the 20 dp badge area. Clip and
    // padding keep the icon inside the circle.
    Image(
        painter = painterResource(id = type.icon),
        contentDescription = null,
        contentScale = ContentScale.Inside,
        modifier = modifier
            .drawBehind(
                width = NesAttentionBadgeDefaults.BORDER_WIDTH.dp,
                color = type.getColors().borderColor(),
            )
            .background(
                color = type.getColors().backgroundColor(),
                shape = CircleShape,
            )
            .size(NesAttentionBadgeDefaults.BADGE_SIZE.dp)
            .clip(CircleShape)
            .padding(type.getPaddingValues()),
        colorFilter = ColorFilter.tint(type.getColors().contentColor()),
    )
}

/** Draws a filled circle behind the content that extends [width] beyond its edge, acting as a border. */
private fun Modifier.drawBehind(
    width: Dp,
    color: Color,
): Modifier = drawBehind {
    // The radius grows by the whole border width. Example: at density 2 the badge is 40 px wide
    // and the border is 4 px, so (40 + ceil(8)) / 2 = 24 px, which is 4 px past the 20 px edge.
    // Rounding up with ceil avoids a gap below one pixel.
    val circleRadius = (size.width + ceil(width.toPx() * 2)) / 2
    // The circle is drawn outside the layout bounds and is not clipped, so nearby content needs
    // room for the border.
    drawCircle(
        color = color,
        radius = circleRadius,
    )
}
