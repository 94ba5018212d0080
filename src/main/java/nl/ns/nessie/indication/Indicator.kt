package nl.ns.nessie.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

/**
 * Shared instances returned by indicator() when radius and color are both unspecified, so repeated
 * calls compare equal and no factory is allocated.
 */
private val BoundedIndicator = IndicatorFactory(bounded = true, Dp.Unspecified, Color.Unspecified)
private val UnboundedIndicator = IndicatorFactory(bounded = false, Dp.Unspecified, Color.Unspecified)

/**
 * A composition local to provide an [IndicatorConfiguration] to the app, to be used
 * by [indicator].
 */
public val localIndicatorConfiguration: ProvidableCompositionLocal<IndicatorConfiguration?> =
    compositionLocalOf { defaultConfiguration() }

/**
 * The default has an unspecified color, so the node falls back to the token color unless a color
 * is provided.
 */
private fun defaultConfiguration(): IndicatorConfiguration = IndicatorConfiguration()

/**
 * Creates an instance of [IndicatorDrawNode].
 *
 * @param interactionSource the [InteractionSource] of the indicator
 * @param bounded whether the indicator is bounded
 * @param radius The target size of the indicator, or [Dp.Unspecified].
 * @param color the [ColorProducer] to produce the color of the indicator.
 */
public fun createIndicatorModifierNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Dp,
    color: ColorProducer,
): DelegatableNode {
    // Returns the draw node itself; the color producer is called again each time it is read.
    return IndicatorDrawNode(
        interactionSource,
        bounded,
        radius,
        color
    )
}

/**
 * Creates a new indicator factory. When both [radius] and [color] are unspecified, a shared
 * instance for [bounded] is returned.
 *
 * The color of the indicator is encapsulated in a [IndicatorConfiguration]
 * class which defines the color and alpha of the indicator. This configuration is accessible via
 * [localIndicatorConfiguration].
 *
 * @param bounded whether the indicator is bounded
 * @param radius The target size of the indicator, or [Dp.Unspecified].
 * @param color The color of the indicator. [Color.Unspecified] by default, in which case the color from
 * [localIndicatorConfiguration] will be used.
 */
@Stable
public fun indicator(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): IndicationNodeFactory {
    // Only the fully default case uses the shared instances; any explicit radius or color gets a
    // fresh factory.
    return if (radius == Dp.Unspecified && color == Color.Unspecified) {
        if (bounded) BoundedIndicator else UnboundedIndicator
    } else {
        IndicatorFactory(bounded, radius, color)
    }
}
