package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import kotlin.jvm.JvmInline
import nl.ns.nessie.components.sticker.DefaultStickerColors
import nl.ns.nessie.components.sticker.NesStickerDefaults
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.sticker.StickerColors
import nl.ns.nessie.theme.NesTokens

/**
 * A value class representing the types that [NesSticker] can be,
 * depending on the states of the [NesTravelCard].
 */
@JvmInline
internal value class NesTravelCardCheckInType(private val value: Int) {
  /**
   * Every value except the two checked-out types and Cancelled counts as filled, including any
   * value outside the companion constants.
   */
  val isFilled: Boolean
    get() = this != DefaultCheckedOut && this != InvertedCheckedOut && this != Cancelled

  /**
   * This getter reads theme tokens, so it may only be read from composition.
   */
  @get:Composable
  val colors: StickerColors
    get() = when (this) {
      DefaultCheckedIn -> NesStickerType.Offer.getColors()
      DefaultCheckedOut -> NesStickerType.Default.getColors()
      // The cast assumes the sticker type colours are DefaultStickerColors; any other
      // StickerColors implementation would throw ClassCastException here.
      InvertedCheckedIn -> (NesStickerType.Offer.getColors() as DefaultStickerColors).copy(
        filledBackgroundColor = NesTokens.colors.systemSuccessPale,
        filledContentColor = NesTokens.colors.systemSuccessSubdued,
        filledBorderColor = NesTokens.colors.systemSuccessGentle,
      )
      // Only the outline colours change because checked-out stickers are unfilled, so their filled
      // colours are never shown.
      InvertedCheckedOut -> (NesStickerType.Default.getColors() as DefaultStickerColors).copy(
        contentColor = NesTokens.colors.contentTextInverseSubdued,
        borderColor = NesTokens.colors.contentBorderInverse,
      )
      // Cancelled keeps the default border and only swaps the text to the cancelled modality
      // colour, matching the cancelled tokens used for inactive cards.
      Cancelled -> (NesStickerType.Default.getColors() as DefaultStickerColors).copy(
        contentColor = NesTokens.applied.modalityColorCancelledText,
      )
      else -> NesStickerDefaults.stickerColors()
    }

  /**
   * Contains constant values representing the states of [NesSticker].
   */
  internal companion object {
    /**
     * The [NesTravelCard] default and checked in state.
     */
    val DefaultCheckedIn: NesTravelCardCheckInType = NesTravelCardCheckInType(1)

    /**
     * The [NesTravelCard] default and checked out state.
     */
    val DefaultCheckedOut: NesTravelCardCheckInType = NesTravelCardCheckInType(2)

    /**
     * The [NesTravelCard] inverted and checked in state.
     */
    val InvertedCheckedIn: NesTravelCardCheckInType = NesTravelCardCheckInType(3)

    /**
     * The [NesTravelCard] inverted and checked out state.
     */
    val InvertedCheckedOut: NesTravelCardCheckInType = NesTravelCardCheckInType(4)

    /**
     * The [NesTravelCard] cancelled state.
     */
    val Cancelled: NesTravelCardCheckInType = NesTravelCardCheckInType(5)
  }

  /**
   * Values outside 1 to 5 print as "Invalid" instead of throwing, since the constructor accepts
   * any Int.
   */
  override fun toString(): String =
    when (this) {
      DefaultCheckedIn -> "DefaultCheckedIn"
      DefaultCheckedOut -> "DefaultCheckedOut"
      InvertedCheckedIn -> "InvertedCheckedIn"
      InvertedCheckedOut -> "InvertedCheckedOut"
      Cancelled -> "Cancelled"
      else -> "Invalid"
    }
}
