package nl.ns.nessie.components.card

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import nl.ns.nessie.icons.NesIconType

/**
 * Drawable data holder of an inline [SmallTravelCard]
 *
 * @property drawableId drawable resource id of the icon.
 * @property offset to place the icon.
 * @property size to scale the icon to definite dimension.
 * @property type to tint the icon for a specific color.
 */
@Immutable
@Stable
data class TravelCardInlineIconData(
    @DrawableRes val drawableId: Int,
    val offset: IntOffset,
    val size: DpSize,
    val type: NesIconType,
)
