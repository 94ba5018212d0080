/*
 * Defines two fixed composable lambdas that draw the travel method screen from a state built on
 * the same button list, so its default and error looks can be rendered without live data.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import androidx.compose.runtime.Composable
import nl.ns.framework.localization.ResString

internal val defaultScreenLambda: @Composable () -> Unit = {
    CoTravelDiscountTravelMethodScreen(
        state = State(
            travelMethodButtons = TRAVEL_METHOD_BUTTONS,
        ),
    )
}

/**
 * This state matches the default lambda except for the added error message, so that message is the
 * only difference between the two.
 */
internal val errorScreenLambda: @Composable () -> Unit = {
    CoTravelDiscountTravelMethodScreen(
        state = State(
            travelMethodButtons = TRAVEL_METHOD_BUTTONS,
            errorMessage = State.ErrorMessage(
                title = ResString.String("title"),
                body = ResString.String("Some body text"),
                showDescriptionStyle = true,
            ),
        ),
    )
}
