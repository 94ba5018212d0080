/*
 * Holds two fixed composable lambdas that each draw a NesTravelCard with a successful card-number
 * state and a click handler that only prints a line to standard output.
 */
package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import nl.ns.nessie.fundamentals.state.NesState

@Suppress("StaticObjectLastMember", "ObjectPropertyNaming")
object ComposableSingletonsNesTravelCardKt {
    /**
     * Status stays NesState.Loading and no expiryDateState is passed, so this card shows a pending
     * status.
     */
    internal val anonymousCardLambda: @Composable () -> Unit = {
        NesTravelCard(
            cardName = "Anonymous Card",
            type = NesTravelCardType.Anonymous,
            cardNumberState = NesState.Success("1234-5678-9012-3456"),
            statusState = NesState.Loading,
            onCardClick = { println("Card clicked") },
        )
    }

    /**
     * Unlike the anonymous card, every state here is Success, including a numeric expiry value.
     */
    internal val nsBusinessCardLambda: @Composable () -> Unit = {
        NesTravelCard(
            cardName = "NS Business Card",
            type = NesTravelCardType.NSBusiness,
            cardNumberState = NesState.Success("Dal Voordeel"),
            statusState = NesState.Success("Ingecheckt"),
            expiryDateState = NesState.Success(2050),
            onCardClick = { println("Card clicked") },
        )
    }
}
