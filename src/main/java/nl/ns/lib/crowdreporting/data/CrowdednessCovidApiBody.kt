/*
 * Serializable body for a trip crowdedness report, where the tripNumber property is written under
 * the JSON name serviceId.
 */
package nl.ns.lib.crowdreporting.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CrowdednessCovidApiBody(
    val installationId: String,
    val date: String,
    @SerialName("serviceId")
    val tripNumber: String,
    val stationFrom: String,
    val stationTo: String,
    val couldKeepDistance: Boolean,
    val locations: List<String>,
    val couldBoard: Boolean,
)
