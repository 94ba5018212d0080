/*
 * Draws a pressed overlay for Compose's indication system. IndicatorFactory is the
 * IndicationNodeFactory that creates an IndicatorModifierNode for each interaction source. Compose
 * compares factories with equals, so equal values keep the existing nodes. IndicatorDrawNode
 * collects its source's presses while attached and redraws on every interaction. It covers the
 * content with a coloured rectangle or circle while any press is open.
 */
package nl.ns.nessie.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified
import kotlinx.coroutines.launch

/**
 * Creates an [IndicatorModifierNode] for each interaction source; equal when all its values are.
 */
internal class IndicatorFactory(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: Color,
) : IndicationNodeFactory {

    /**
     * The fixed color is wrapped in a lambda because the node takes a ColorProducer.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        IndicatorModifierNode(interactionSource, bounded, radius) { color }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorFactory) return false
        // All three values are compared, and hashCode below combines the same three.
        return bounded == other.bounded && radius == other.radius && color == other.color
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}

/**
 * Draws the indicator over the content while it is pressed: the whole bounds when [bounded],
 * else a circle of [radius] (or half the larger side) around the centre. The alpha comes from the
 * [IndicatorConfiguration], or is that of the color itself.
 */
internal class IndicatorDrawNode(
    private val interactionSource: InteractionSource,
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: ColorProducer,
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Open presses are tracked in a list. With presses from two pointers, the overlay stays until
     * both have ended.
     */
    private val presses = mutableListOf<PressInteraction.Press>()

    override fun onAttach() {
        // Collection runs in the node's coroutineScope, which is cancelled when the node detaches.
        coroutineScope.launch {
            // Release and Cancel remove the press they refer to. Any other interaction leaves the
            // list unchanged but still triggers a redraw.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> presses.add(interaction)
                    is PressInteraction.Release -> presses.remove(interaction.press)
                    is PressInteraction.Cancel -> presses.remove(interaction.press)
                }
                // The list is not snapshot state, so a draw pass happens only because of this
                // invalidation.
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // The content is drawn first, so the overlay always lies above it.
        drawContent()
        if (presses.isEmpty()) return
        val base = color()
        // When an indicator configuration is provided, its alpha replaces the color's own. A color
        // at alpha 0.5 under a configuration alpha of 0.12 draws at 0.12.
        val alpha = currentValueOf(localIndicatorConfiguration)?.alpha ?: base.alpha
        val overlay = base.copy(alpha = alpha)
        if (bounded) {
            drawRect(overlay)
        } else {
            // An unspecified radius gives half the larger side: a 100 by 40 element gets a circle
            // of radius 50, centred in its bounds.
            val r = if (radius.isSpecified) radius.toPx() else size.maxDimension / 2
            drawCircle(overlay, radius = r)
        }
    }
}
