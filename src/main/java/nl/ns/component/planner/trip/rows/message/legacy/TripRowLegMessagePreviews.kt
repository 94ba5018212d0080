/*
 * Renders TripRowLegMessage previews for two messages: a disruption with an error style, and the
 * first message of TEST_LEG_SHORTER_STOCK. Each message is shown twice, once on a row holding
 * TEST_LEG and once with that leg's product swapped to TEST_PRODUCT_WALK. The four internal
 * builders produce the content, and the four private @Preview functions each run one builder
 * inside ProvideClock.
 */
package nl.ns.component.planner.trip.rows.message.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_SHORTER_STOCK
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK

@Suppress("FunctionNaming")
@Composable
internal fun disruptionMessagePreview() {
    // Only type, text and style are overridden; every other message field keeps its TEST_MESSAGE
    // value.
    TripRowLegMessage(
        TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            text = "There are no trains between Rotterdam and Leiden " +
                "because one of the railway bridges is out of order.",
            style = NesProperties(
                type = "error",
                color = "text-alert-contrast",
                icon = "alert"
            )
        ),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG
        )
    )
}

@Suppress("FunctionNaming")
@Composable
internal fun walkDisruptionPreview() {
    // Same message as disruptionMessagePreview; only the leg's product changes, so the two
    // previews differ just in the walk case.
    TripRowLegMessage(
        TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            text = "There are no trains between Rotterdam and Leiden " +
                "because one of the railway bridges is out of order.",
            style = NesProperties(
                type = "error",
                color = "text-alert-contrast",
                icon = "alert"
            )
        ),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK)
        )
    )
}

@Suppress("FunctionNaming")
@Composable
internal fun shorterStockPreview() {
    // first() throws NoSuchElementException if TEST_LEG_SHORTER_STOCK has no messages; the row
    // still uses TEST_LEG, not the shorter-stock leg.
    TripRowLegMessage(
        TEST_LEG_SHORTER_STOCK.messages.first(),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG
        )
    )
}

@Suppress("FunctionNaming")
@Composable
internal fun shorterStockWalkPreview() {
    // Pairs the shorter-stock message with a walk product, mirroring walkDisruptionPreview.
    TripRowLegMessage(
        TEST_LEG_SHORTER_STOCK.messages.first(),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK)
        )
    )
}

/**
 * Builders are called inside ProvideClock's content lambda rather than annotated directly, so the
 * builders can also be reused within the module without the wrapper.
 */
@Preview(showBackground = true)
@Suppress("FunctionNaming")
@Composable
private fun clockDisruptionPreview() {
    ProvideClock { disruptionMessagePreview() }
}

@Preview(showBackground = true)
@Suppress("FunctionNaming")
@Composable
private fun clockWalkPreview() {
    ProvideClock { walkDisruptionPreview() }
}

@Preview(showBackground = true)
@Suppress("FunctionNaming")
@Composable
private fun clockShorterStockPreview() {
    ProvideClock { shorterStockPreview() }
}

@Preview(showBackground = true)
@Suppress("FunctionNaming")
@Composable
private fun clockShorterStockWalkPreview() {
    ProvideClock { shorterStockWalkPreview() }
}
