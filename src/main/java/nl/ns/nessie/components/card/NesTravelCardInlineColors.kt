package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * [NesTravelCardInline] colors.
 */
public interface NesTravelCardInlineColors {
  /**
   * The background [Color] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun backgroundColor(isActive: Boolean): State<Color>

  /**
   * The background drawable [Color] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun backgroundDrawableColor(isActive: Boolean): State<Color>

  /**
   * The border [Color] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun borderColor(isActive: Boolean): State<Color>

  /**
   * The content [Color] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun contentColor(isActive: Boolean): State<Color>

  /**
   * The gradient [TravelCardInlineGradientBackground] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun gradientBackgroundColor(isActive: Boolean): State<TravelCardInlineGradientBackground?>

  /**
   * The logo [Color] used by [NesTravelCardInline].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun logoColor(isActive: Boolean): State<Color>
}
