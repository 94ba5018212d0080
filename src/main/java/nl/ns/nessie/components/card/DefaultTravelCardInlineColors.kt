/*
 * Supplies the inline travel card's colors by choosing, for each slot, between an active and an
 * inactive color according to isActive. Each getter wraps its choice in rememberUpdatedState, so
 * callers read a State that follows the latest choice across recompositions.
 */
package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultTravelCardInlineColors(
  private val backgroundColor: Color,
  private val backgroundGradientEndColor: Color,
  private val contentColor: Color,
  private val logoColor: Color,
  private val backgroundDrawableColor: Color,
  private val borderColor: Color,
  private val inactiveBackgroundColor: Color,
  private val inactiveContentColor: Color,
  private val inactiveLogoColor: Color,
  private val inactiveFlowColor: Color,
  private val inactiveBorderColor: Color,
) : NesTravelCardInlineColors {

  @Composable
  override fun backgroundColor(isActive: Boolean): State<Color> = rememberUpdatedState(if (isActive) backgroundColor else inactiveBackgroundColor)

  /**
   * When inactive, the drawable takes inactiveFlowColor, because there is no separate inactive
   * drawable color.
   */
  @Composable
  override fun backgroundDrawableColor(isActive: Boolean): State<Color> =
    rememberUpdatedState(if (isActive) backgroundDrawableColor else inactiveFlowColor)

  @Composable
  override fun borderColor(isActive: Boolean): State<Color> = rememberUpdatedState(if (isActive) borderColor else inactiveBorderColor)

  @Composable
  override fun contentColor(isActive: Boolean): State<Color> = rememberUpdatedState(if (isActive) contentColor else inactiveContentColor)

  @Composable
  override fun gradientBackgroundColor(isActive: Boolean): State<TravelCardInlineGradientBackground?> {
    // A gradient from backgroundColor to the end color is returned only when the card is active
    // and the end color is set. An inactive card, or an end color of Color.Unspecified, yields
    // null.
    return rememberUpdatedState(
      if (isActive && backgroundGradientEndColor != Color.Unspecified)
        TravelCardInlineGradientBackground(
          startColor = backgroundColor,
          endColor = backgroundGradientEndColor,
        )
      else
        null,
    )
  }

  @Composable
  override fun logoColor(isActive: Boolean): State<Color> = rememberUpdatedState(if (isActive) logoColor else inactiveLogoColor)
}
