/*
 * Converts a network MivaTecResponse into the domain MivaTec by mapping each trip and the optional
 * message, and passes both scroll contexts through as they are.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.mivatec.data.network.model.MivaTecResponse
import nl.ns.lib.mivatec.domain.model.MivaTec

fun MivaTecResponse.toMivaTec(): MivaTec {
    return MivaTec(
        trips = trips.map { it.toTrip() },
        message = this.mivaTecMessage?.toDisruptionMessage(),
        scrollRequestBackwardContext = this.scrollRequestBackwardContext,
        scrollRequestForwardContext = this.scrollRequestForwardContext
    )
}
