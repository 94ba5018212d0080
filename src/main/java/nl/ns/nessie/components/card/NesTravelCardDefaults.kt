package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.theme.NesTokens

/**
 * Contains the default values used by [NesTravelCard].
 */
public object NesTravelCardDefaults {
  /**
   * The minimum width of the [NesTravelCard] composable.
   */
  public val minWidth: Dp = 311.dp

  /**
   * The minimum height of the [NesTravelCard] composable.
   */
  public val minHeight: Dp = 188.dp

  /**
   * The minimum spacer height. Spacer height is spreaded between the two row elements of [NesTravelCard].
   *
   * @suppress
   */
  public val spacerMinHeight: Dp = 24.dp
  /**
   * The elevation is a fixed value; travelCardColors does not take it as a parameter.
   */
  public val elevation: Dp = 4.dp

  /**
   * The size of the [NSLogo] [NesTravelCard] element.
   *
   * @sample NesTravelCardPreviews
   */
  public val NSLogoSize: DpSize = DpSize(43.dp, 17.dp)

  /**
   * The size of the [OVChipLogo] [NesTravelCard] element.
   *
   * @sample NesTravelCardPreviews
   */
  public val OVChipLogoSize: DpSize = DpSize(22.dp, 17.dp)

  /**
   * The size of the [NesDottedFlow] line in Skeleton state.
   *
   * @sample NesTravelCardPreviews
   */
@Suppress("MagicNumber") public val flowRowSpacing: Dp = 12.dp

  /**
   * Creates default [NesTravelCardColors].
   *
   * @param backgroundColor the [Color] used in default TravelCard state.
   * @param contentColor the [Color] used in default TravelCard state.
   * @param logoColor the [Color] used in default TravelCard state.
   * @param flowColor the [Color] used in default TravelCard state.
   * @param skeletonColor the [Color] for TravelCard skeleton.
   * @param skeletonInvertedColor the inverted skeleton [Color] for TravelCard skeleton.
   * @param inactiveBackgroundColor the [Color] used in inactive TravelCard state.
   * @param inactiveContentColor the [Color] used in inactive TravelCard state.
   * @param inactiveLogoColor the [Color] used in inactive TravelCard state.
   * @param inactiveFlowColor the [Color] used in inactive TravelCard state.
   *
   * @sample nl.ns.nessie.components.demo.travelcard.DefaultTravelCardCustomColors
   *
   * @return A new instance of [NesTravelCardColors].
   */
  @Composable
  @Suppress("LongParameterList")
  public fun travelCardColors(
    backgroundColor: Color = NesTokens.colors.brandSecondaryDefault,
    contentColor: Color = NesTokens.colors.brandSecondaryOnDefault,
    logoColor: Color = NesTokens.colors.brandPrimaryAlt,
    flowColor: Color = NesColor.neutralWhite,
    skeletonColor: Color = NesTokens.applied.skeletonColorDefault,
    skeletonInvertedColor: Color = NesTokens.colors.contentBackgroundAlphaInverseSubtle,
    inactiveBackgroundColor: Color = NesTokens.applied.modalityColorCancelledBackground,
    inactiveContentColor: Color = NesTokens.applied.modalityColorCancelledText,
    inactiveLogoColor: Color = inactiveContentColor,
    inactiveFlowColor: Color = NesTokens.colors.contentBorderStrong,
  ): NesTravelCardColors =
    DefaultTravelCardColors(
      backgroundColor = backgroundColor,
      contentColor = contentColor,
      logoColor = logoColor,
      flowColor = flowColor,
      skeletonColor = skeletonColor,
      skeletonInvertedColor = skeletonInvertedColor,
      inactiveBackgroundColor = inactiveBackgroundColor,
      inactiveContentColor = inactiveContentColor,
      inactiveLogoColor = inactiveLogoColor,
      inactiveFlowColor = inactiveFlowColor,
    )
}
