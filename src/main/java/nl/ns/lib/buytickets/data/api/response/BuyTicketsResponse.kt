/*
 * Sealed response type decoded by BuyTicketsResponseSerializer, with optional tracking data on
 * every implementation.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable(BuyTicketsResponseSerializer::class)
sealed interface BuyTicketsResponse {
    val trackingResponse: TrackingResponse?
}
