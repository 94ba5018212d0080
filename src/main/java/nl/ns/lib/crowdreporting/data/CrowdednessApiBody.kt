/*
 * JSON payload of one crowdedness report; every field is required because none has a default.
 */
package nl.ns.lib.crowdreporting.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrowdednessApiBody(
    val installationId: String,
    val date: String,
    @SerialName("serviceId") val tripNumber: String,
    val stationFrom: String,
    val stationTo: String,
    val couldSit: Boolean,
    val secondClass: Boolean,
    val couldBoard: Boolean,
    val happiness: String
)
