package nl.ns.nessie.components.card

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Additional holder of two colors per [NesTravelCardType] to render a
 * gradient background part for an inline [TravelCard]
 *
 * @property startColor to indicate start color of the gradient.
 * @property endColor to indicate end color of the gradient.
 */
@Immutable
@Stable
data class TravelCardInlineGradientBackground(val startColor: Color, val endColor: Color)
