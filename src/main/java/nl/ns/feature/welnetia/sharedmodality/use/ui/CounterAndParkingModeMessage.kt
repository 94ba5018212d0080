/*
 * Draws a bordered, pale info-coloured row that can show an elapsed-time counter, a parking-mode
 * message, or both. The counter and message each appear only when their string is non-null. Each
 * shown child gets weight 1f, so two children split the width equally and a single child fills it.
 * A thin divider goes between them only when both are present.
 */
package nl.ns.feature.welnetia.sharedmodality.use.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText

/**
 * UI tests use this tag to find the whole row, whichever children it contains.
 */
const val ACTIVE_BOOKING_COUNTER_AND_PARKING_MODE_MESSAGE_TEST_TAG =
    "active_booking_counter_and_parking_mode_message"

@Composable
fun CounterAndParkingModeMessage(
    counter: String?,
    parkingTranslation: String? = null
) {
    // IntrinsicSize.Min sets the row's height to its tallest child, which gives the divider's
    // fillMaxHeight a bounded height to stretch to. The border and background share
    // nesShapes.large so their corners match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(
                width = 2.dp,
                color = NesTokens.colors.contentBorderAlphaSubtle,
                shape = nesShapes.large,
            )
            .background(
                color = NesTokens.colors.systemInfoPale,
                shape = nesShapes.large,
            )
            .testTag(ACTIVE_BOOKING_COUNTER_AND_PARKING_MODE_MESSAGE_TEST_TAG),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If both arguments are null, the row still draws its border and background but has no
        // content.
        if (counter != null) {
            Counter(
                modifier = Modifier.weight(1f),
                elapsedTime = counter,
            )
        }
        // With counter "21:31" and parkingTranslation "Parking mode", the row shows counter,
        // divider, then message.
        if (counter != null && parkingTranslation != null) {
            NesDivider(
                NesDividerType.Default,
                Modifier
                    .width(1.dp)
                    .padding(vertical = 16.dp)
                    .background(color = NesTokens.colors.contentBorderAlphaDefault)
                    .fillMaxHeight(),
            )
        }
        if (parkingTranslation != null) {
            ParkingModeMessage(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                message = parkingTranslation
            )
        }
    }
}

@PreviewDayNight
@Composable
fun CounterAndParkingModeMessagePreview() = NesTheme {
    CounterAndParkingModeMessage(counter = "21:31", "Parking mode")
}

@PreviewDayNight
@Composable
fun CounterWithoutParkingModeMessagePreview() = NesTheme {
    // A null parkingTranslation leaves only the counter, which fills the whole width.
    CounterAndParkingModeMessage(counter = "21:31", null)
}

/**
 * The caller supplies weight and padding through modifier. This composable only sets the text
 * style and colour.
 */
@Composable
fun ParkingModeMessage(modifier: Modifier = Modifier, message: String) = NesText(
    text = message,
    style = NesTokens.typography.bodyDefault,
    modifier = modifier,
    color = NesTokens.colors.contentTextStrong
)

@PreviewDayNight
@Composable
fun ParkingModeMessagePreview() = NesTheme {
    ParkingModeMessage(message = "Parking mode")
}

@PreviewDayNight
@Composable
fun ParkingModeMessageWithoutCounterPreview() = NesTheme {
    ParkingModeMessage(message = "Parking mode")
}
