/*
 * Renders TripRowLegMessage with fixed fixture data in four variants: a disruption message on a
 * regular leg, the same message on a walking leg, and a shorter-stock message on a walking or a
 * regular leg. Each variant has a plain composable lambda that calls its private content function.
 * It also has a WithClock lambda that runs the plain lambda inside ProvideClock.
 */
package nl.ns.component.planner.trip.rows.legmessage.legacy

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.rows.message.legacy.TripRowLegMessage
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_SHORTER_STOCK
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.framework.nessiex.api.NesProperties

/**
 * The WithClock lambda below calls this lambda rather than the content function, so both variants
 * render the same content.
 */
internal val disruptionMessageLambda = @Composable { disruptionMessageContent() }

internal val disruptionMessageWithClock = @Composable { ProvideClock { disruptionMessageLambda() } }

internal val walkLegMessageLambda = @Composable { walkLegMessageContent() }

internal val walkLegMessageWithClock = @Composable { ProvideClock { walkLegMessageLambda() } }

internal val shorterStockMessageLambda = @Composable { shorterStockMessageContent() }

internal val shorterStockMessageWithClock = @Composable { ProvideClock { shorterStockMessageLambda() } }

internal val shorterStockWalkLegLambda = @Composable { shorterStockWalkLegContent() }

internal val shorterStockWalkLegWithClock = @Composable { ProvideClock { shorterStockWalkLegLambda() } }

@Composable
private fun disruptionMessageContent() {
    // Regular test leg with a message whose type is DISRUPTION; the style passes three string
    // tokens to NesProperties.
    TripRowLegMessage(
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG),
        message = TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            style = NesProperties("error", "text-alert-contrast", "alert"),
            text = "There are no trains between Rotterdam and Leiden because one of the railway bridges is out of order."
        )
    )
}

@Composable
private fun walkLegMessageContent() {
    // Matches the disruption variant except that the leg's product is replaced with the walking
    // product, so only the leg kind differs.
    TripRowLegMessage(
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK)),
        message = TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            style = NesProperties("error", "text-alert-contrast", "alert"),
            text = "There are no trains between Rotterdam and Leiden because one of the railway bridges is out of order."
        )
    )
}

@Composable
private fun shorterStockWalkLegContent() {
    // first() throws NoSuchElementException if the shorter-stock fixture leg has no messages.
    TripRowLegMessage(
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK)),
        message = TEST_LEG_SHORTER_STOCK.messages.first()
    )
}

@Composable
private fun shorterStockMessageContent() {
    // Uses the same message as the walking variant above, paired with the unmodified test leg.
    TripRowLegMessage(
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG),
        message = TEST_LEG_SHORTER_STOCK.messages.first()
    )
}
