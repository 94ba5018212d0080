/*
 * Draws a small labelled badge. The public entry turns the sticker type into a color set and the
 * optional icon size into an icon resource, then hands everything to the implementation. There, a
 * Surface takes its shape from the size and its background, border and content colors from that
 * color set according to the enabled state. The content color is also provided to the text and
 * used as the icon tint. The label is a single line in the size's text style, preceded by an icon
 * unless the size is Compact.
 */
package nl.ns.nessie.components.sticker

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.icons.IconSize
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesText

@Composable
fun NesSticker(
    text: String,
    modifier: Modifier = Modifier,
    type: NesStickerType = NesStickerType.Default,
    size: NesStickerSize = NesStickerSize.Default,
    enabled: Boolean = true,
    iconSize: IconSize.Xs? = null,
    hasBorder: Boolean = true,
) {
    // A null iconSize gives a null icon, so no icon is drawn.
    NesStickerImpl(
        text = text,
        modifier = modifier,
        colors = type.getColors(),
        size = size,
        enabled = enabled,
        icon = iconSize?.icon,
        hasBorder = hasBorder,
    )
}

@Composable
fun NesStickerImpl(
    text: String,
    colors: StickerColors,
    size: NesStickerSize,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    hasBorder: Boolean = true,
) {
    // This one color is reused for the surface, the text local and the icon tint, so all three
    // always match for the same enabled state.
    val contentColor by colors.contentColor(enabled)
    Surface(
        modifier = modifier,
        shape = size.shape,
        contentColor = contentColor,
        border = if (hasBorder) BorderStroke(1.dp, colors.borderColor(enabled).value) else null,
        color = colors.backgroundColor(enabled).value,
    ) {
        // NesText reads this local, so the label follows the sticker's enabled state.
        CompositionLocalProvider(
            LocalNesTextColor provides contentColor,
        ) {
            ProvideNessieTextStyle(
                size.textStyle,
            ) {
                Row(
                    modifier =
                    Modifier
                        .defaultMinSize(minHeight = size.height)
                        .padding(size.paddingValues),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Compact stickers never show an icon, even when one is passed.
                    if (size != NesStickerSize.Compact && icon != null) {
                        NesIcon(
                            resId = icon,
                            modifier = Modifier.size(14.dp, 16.dp),
                            type = NesIconType.Cropped,
                            scale = ContentScale.None,
                            tint = contentColor,
                        )
                    }
                    // When the width is constrained, a long label is cut to one line with an
                    // ellipsis.
                    NesText(
                        text = text,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
