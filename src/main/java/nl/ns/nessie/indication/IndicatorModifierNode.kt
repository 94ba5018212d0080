package nl.ns.nessie.indication

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.Dp
import nl.ns.nessie.fundamentals.localNesTokens

/**
 * Delegates to an indicator node while [localIndicatorConfiguration] holds a configuration,
 * and removes it when the configuration is null.
 *
 * The indicator color comes from [color]; when that is unspecified, the color of the
 * [IndicatorConfiguration] is used, and when that is unspecified too, the subtle content
 * background color of the Nes tokens.
 *
 * @param interactionSource the [InteractionSource] of the indicator
 * @param bounded whether the indicator is bounded
 * @param radius the target size of the indicator, or [Dp.Unspecified].
 * @param color the [ColorProducer] to produce the color of the indicator.
 */
internal class IndicatorModifierNode(
    private val interactionSource: InteractionSource,
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: ColorProducer
) : DelegatingNode(), CompositionLocalConsumerModifierNode, ObserverModifierNode {
    /**
     * Non-null exactly while an indicator is delegated; used to avoid delegating twice.
     */
    private var indicatorNode: DelegatableNode? = null

    private fun attachIndicator() {
        // Resolves the color lazily in order: explicit color, then configuration color, then the
        // subtle token color. Reads happen at draw time so local changes are picked up.
        val producedColor = ColorProducer {
            val originalColor = color()
            if (originalColor != Color.Unspecified) {
                originalColor
            } else {
                val configurationColor =
                    currentValueOf(localIndicatorConfiguration)?.color ?: Color.Unspecified
                if (configurationColor != Color.Unspecified) {
                    configurationColor
                } else {
                    currentValueOf(localNesTokens).contentBackgroundAlphaSubtle
                }
            }
        }
        indicatorNode = delegate(
            createIndicatorModifierNode(
                interactionSource = interactionSource,
                bounded = bounded,
                radius = radius,
                color = producedColor
            )
        )
    }

    private fun detachIndicator() {
        // Undelegating only when present makes detach safe to call repeatedly.
        indicatorNode?.let { undelegate(it) }
        indicatorNode = null
    }

    /**
     * Call this to observe any changes in composition local and then update the state accordingly
     */
    private fun observeConfiguration() {
        // Reads made inside observeReads are tracked, so a change to localIndicatorConfiguration
        // triggers onObservedReadsChanged.
        observeReads { updateIndicatorState(this) }
    }

    private fun updateIndicatorState(indicatorModifierNode: IndicatorModifierNode) {
        val config = indicatorModifierNode.currentValueOf(localIndicatorConfiguration)
        // A null configuration disables the indicator entirely, not just its color.
        if (config == null) {
            indicatorModifierNode.detachIndicator()
        } else if (indicatorModifierNode.indicatorNode == null) {
            indicatorModifierNode.attachIndicator()
        }
    }

    /**
     * Observation must start on attach because composition locals cannot be read before the node
     * is attached.
     */
    override fun onAttach() {
        /**
         * Immediately observe reads when the node is attached
         */
        observeConfiguration()
    }

    /**
     * Observation is one-shot per run, so it is re-registered here to keep tracking later changes.
     */
    override fun onObservedReadsChanged() {
        /**
         * Callback to invoke when states used *during* the latest snapshot observation of
         * [observeConfiguration] change.
         */
        observeConfiguration()
    }
}
