/*
 * Names the sales option kinds decoded from the network; SalesOptionResponse falls back to UNKNOWN
 * when type is absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SalesOptionTypeResponse {
    @SerialName("EARLY_BOOKING_DISCOUNT")
    EARLY_BOOKING_DISCOUNT,

    @SerialName("NS_DEAL_DISCOUNT")
    NS_DEAL_DISCOUNT, UNKNOWN;
}
