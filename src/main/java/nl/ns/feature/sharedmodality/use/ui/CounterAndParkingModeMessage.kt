/*
 * Draws a full-width tinted row holding an optional counter and an optional parking-mode message,
 * with a thin vertical divider only when both are present. The row's height is its children's
 * intrinsic minimum, which bounds the divider's fillMaxHeight so the line spans the row instead of
 * stretching without limit. Each part that is present takes an equal weighted share of the width.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Applied to the row so UI tests can find it.
 */
const val ACTIVE_BOOKING_COUNTER_AND_PARKING_MODE_MESSAGE_TEST_TAG =
    "active_booking_counter_and_parking_mode_message"

@Composable
fun CounterAndParkingModeMessage(
    counter: String?,
    parkingMode: String? = null,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(NesTheme.colors.bgTintSecondary)
            .testTag(ACTIVE_BOOKING_COUNTER_AND_PARKING_MODE_MESSAGE_TEST_TAG),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null counter draws nothing, so with both arguments null the row is an empty tinted
        // strip.
        counter?.let {
            Counter(Modifier.weight(1f), it, false)
        }

        // With counter "00:14:25" and no parking mode, only the counter is drawn and it fills the
        // whole row.
        if (counter != null && parkingMode != null) {
            // Padding comes before background, so the coloured 1dp line is inset 16dp from the
            // row's top and bottom.
            Divider(
                Modifier
                    .width(1.dp)
                    .padding(vertical = 16.dp)
                    .background(NesTheme.colors.borderAlpha)
                    .fillMaxHeight()
            )
        }

        // Shares the weight equally with the counter, so with both present each gets half the
        // width left after the divider.
        parkingMode?.let {
            ParkingModeMessage(Modifier
                .weight(1f)
                .padding(16.dp), it)
        }
    }
}

@PreviewDayNight
@Composable
fun CounterAndParkingModeMessagePreview() {
    NesTheme {
        CounterAndParkingModeMessage(
            "00:14:25",
            "Your e-bike will be parked in the smart parking lock"
        )
    }
}

@PreviewDayNight
@Composable
fun CounterWithoutParkingModeMessagePreview() {
    NesTheme {
        CounterAndParkingModeMessage(
            "00:14:25"
        )
    }
}

/**
 * The caller's modifier is passed through so the row can set weight and padding on the text.
 */
@Composable
fun ParkingModeMessage(
    modifier: Modifier = Modifier,
    message: String
) {
    NesText(
        text = message,
        modifier = modifier,
        color = NesTheme.colors.textBody,
        style = NesTypography.textSm,
    )
}

@PreviewDayNight
@Composable
fun ParkingModeMessagePreview() {
    NesTheme {
        ParkingModeMessage(
            message = "Your e-bike will be parked in the smart parking lock"
        )
    }
}

@PreviewDayNight
@Composable
fun ParkingModeMessageWithoutCounterPreview() {
    NesTheme {
        ParkingModeMessage(
            message = "Your e-bike will be parked in the smart parking lock"
        )
    }
}
