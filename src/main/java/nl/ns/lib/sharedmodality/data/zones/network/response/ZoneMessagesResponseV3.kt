/*
 * Decodes a JSON object holding two nested title-and-text messages, under zoneInteraction and
 * locationAware, plus an integer orderOfImportance; all three keys are required.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneMessagesResponseV3(
    @SerialName("zoneInteraction")
    val zoneInteraction: ZoneMessageResponseV3,
    @SerialName("locationAware")
    val locationAware: ZoneMessageResponseV3,
    @SerialName("orderOfImportance")
    val orderOfImportance: Int
)
