package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * [NesTravelCard] colors.
 */
public interface NesTravelCardColors {
  /**
   * The background [Color] used by [NesTravelCard].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun backgroundColor(isActive: Boolean): State<Color>

  /**
   * The content [Color] used by TravelCard.
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun contentColor(isActive: Boolean): State<Color>

  /**
   * The logo [Color] used by NesTravelCard.
   * Can be used for [NSLogo] and [OVChipLogo].
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun logoColor(isActive: Boolean): State<Color>

  /**
   * The flow [Color] used by NesTravelCard.
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun flowColor(isActive: Boolean): State<Color>

  /**
   * The skeleton [Color] used by NesTravelCard.
   *
   * @param isActive used to determine if the component is in active state.
   */
  @Composable
  public fun skeletonColor(isActive: Boolean): State<Color>
}
