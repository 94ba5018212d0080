package nl.ns.component.planner.trip.rows.message.legacy

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_SHORTER_STOCK
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK

/**
 * FunctionNaming is suppressed because these composables start with a lowercase letter.
 */
@Suppress("FunctionNaming")
@Composable
private fun disruptionMessagePreview() {
    TripRowLegMessage(
        TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            text = "There are no trains between Rotterdam and Leiden " +
                "because one of the railway bridges is out of order.",
            style = NesProperties(
                backgroundColor = "error",
                foregroundColor = "text-alert-contrast",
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
private fun walkDisruptionPreview() {
    TripRowLegMessage(
        TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            text = "There are no trains between Rotterdam and Leiden " +
                "because one of the railway bridges is out of order.",
            style = NesProperties(
                backgroundColor = "error",
                foregroundColor = "text-alert-contrast",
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
private fun shorterStockPreview() {
    TripRowLegMessage(
        TEST_LEG_SHORTER_STOCK.messages.first(),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG
        )
    )
}

@Suppress("FunctionNaming")
@Composable
private fun shorterStockWalkPreview() {
    TripRowLegMessage(
        TEST_LEG_SHORTER_STOCK.messages.first(),
        TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK)
        )
    )
}

@PreviewNsBaseTheme
@Suppress("FunctionNaming")
@Composable
private fun clockDisruptionPreview() {
    // Wraps the preview in ProvideClock so that anything inside TripRowLegMessage that reads the
    // provided clock has one while rendering; the bare disruption preview carries no preview
    // annotation itself.
    ProvideClock { disruptionMessagePreview() }
}

@PreviewNsBaseTheme
@Suppress("FunctionNaming")
@Composable
private fun clockWalkPreview() {
    ProvideClock { walkDisruptionPreview() }
}

@PreviewNsBaseTheme
@Suppress("FunctionNaming")
@Composable
private fun clockShorterStockPreview() {
    ProvideClock { shorterStockPreview() }
}

@PreviewNsBaseTheme
@Suppress("FunctionNaming")
@Composable
private fun clockShorterStockWalkPreview() {
    ProvideClock { shorterStockWalkPreview() }
}
