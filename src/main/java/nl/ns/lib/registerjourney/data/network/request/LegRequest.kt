/*
 * Serializable payload for one journey leg, with the train number written under the serial name
 * trainnumber.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegRequest(
    val departureDateTime: String,
    val originUICCode: String,
    val destinationUICCode: String,
    @SerialName("trainnumber") val trainNumber: String
)
