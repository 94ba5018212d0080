package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.sticker.NesStickerImpl
import nl.ns.nessie.components.sticker.NesStickerSize

/**
 * A Check-In [NesSticker] that displays the state of a [NesTravelCard].
 *
 * @param label the [String] label of the [NesSticker].
 * @param type the [NesTravelCardCheckInType] of the [CheckInStatus].
 * @param modifier the [Modifier] of the [CheckInStatus].
 */
@Composable
internal fun CheckInStatus(
  label: String,
  type: NesTravelCardCheckInType,
  modifier: Modifier = Modifier,
) {
  // Check-in stickers are always Compact; fill and colours both come from the type, so a new type
  // needs entries in isFilled and colors.
  NesStickerImpl(
    text = label,
    colors = type.colors,
    size = NesStickerSize.Compact,
    enabled = type.isFilled,
    modifier = modifier,
  )
}
